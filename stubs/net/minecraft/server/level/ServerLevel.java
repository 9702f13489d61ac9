// Stand-in of Minecraft/NeoForge.
package net.minecraft.server.level;
import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
public class ServerLevel extends Level implements ServerLevelAccessor {
final MinecraftServer server; final long seed; final DimensionDataStorage storage;
public ServerLevel(MinecraftServer s, ResourceKey<Level> k, long seed, Path dataDir) {
super(k);
server = s; this.seed = seed; storage = new DimensionDataStorage(dataDir, s.registryAccess());
}
public MinecraftServer getServer() { return server; }
public List<ServerPlayer> players() { return all(ServerPlayer.class); }
public long getSeed() { return seed; }
public DimensionDataStorage getDataStorage() { return storage; }
public Entity getEntity(UUID id) {
for (Entity e : entities) if (e.getUUID().equals(id)) return e;
return null;
}
/**
 * Gives a snapshot copy, whereas Minecraft iterates the level's live entities.
 */
public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }
public void setDayTime(long t) { dayTime = t; }
public boolean addEntityFromDisk(Entity e) { return add(e, true); }
public ServerLevel getLevel() { return this; }
}
