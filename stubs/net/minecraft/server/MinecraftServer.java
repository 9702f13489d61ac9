// Stand-in of Minecraft/NeoForge.
package net.minecraft.server;
import com.mojang.authlib.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;
/**
 * Runs only when start, tick and stop are called by hand, unlike Minecraft's own tick loop: start
 * adds the overworld and one level per dimension that ModLoader lists, then posts command
 * registration and server-started events, and stop saves each level's data and each player.
 */
public class MinecraftServer {
static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};
final Path dir; final long seed; final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
final PlayerList players = new PlayerList(this); final GameProfileCache profiles = new GameProfileCache();
final Commands commands = new Commands(); final ServerAdvancementManager advancements = new ServerAdvancementManager();
int tickCount; GameProfile owner;
public MinecraftServer(Path worldDir, long seed) { dir = worldDir; this.seed = seed; }
public void start() {
addLevel(Level.OVERWORLD);
ModLoader.resources("data", "dimension").keySet().forEach(l -> addLevel(ResourceKey.create(Registries.DIMENSION, l)));
NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
}
void addLevel(ResourceKey<Level> k) {
levels.computeIfAbsent(k, x -> new ServerLevel(this, k, seed, dir == null ? null
: dir.resolve(k == Level.OVERWORLD ? "data" : "dimensions/" + k.location().toString().replace(':', '/') + "/data")));
}
public void tick() {
tickCount++;
levels.values().forEach(ServerLevel::tick);
NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
}
public void tick(int n) { while (n-- > 0) tick(); }
public void stop() {
levels.values().forEach(l -> l.getDataStorage().save());
players.getPlayers().forEach(players::save);
}
public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
public ServerLevel getLevel(ResourceKey<Level> k) { return levels.get(k); }
public PlayerList getPlayerList() { return players; }
public int getTickCount() { return tickCount; }
public GameProfileCache getProfileCache() { return profiles; }
public boolean isSingleplayerOwner(GameProfile g) { return g.equals(owner); }
public void setSingleplayerProfile(GameProfile g) { owner = g; }
public ServerAdvancementManager getAdvancements() { return advancements; }
public Commands getCommands() { return commands; }
public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }
public HolderLookup.Provider registryAccess() { return REGISTRIES; }
public Path getWorldPath() { return dir; }
}
