// Stand-in of Minecraft/NeoForge.
package net.minecraft.server.level;
import com.mojang.authlib.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
/**
 * Records chat and action-bar messages in the two public lists instead of sending them to a
 * client, and teleports between levels by moving itself from one level's entity list to the
 * other's.
 */
public class ServerPlayer extends Player {
public final List<Component> chat = new ArrayList<>(), actionBar = new ArrayList<>();
public ServerPlayer(MinecraftServer s, ServerLevel l, GameProfile g) { super(l, g); }
public ServerLevel serverLevel() { return (ServerLevel) level; }
public void teleportTo(ServerLevel l, double x, double y, double z, float yRot, float xRot) {
ResourceKey<Level> from = level.dimension();
if (l != level) { level.entities.remove(this); l.entities.add(this); level = l; }
setPos(x, y, z); setYRot(yRot); setXRot(xRot);
if (from != l.dimension()) NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, l.dimension()));
}
public void setGameMode(GameType g) { mode = g; }
public GameType gameMode() { return mode; }
public void sendSystemMessage(Component c) { chat.add(c); }
public void displayClientMessage(Component c, boolean bar) { (bar ? actionBar : chat).add(c); }
int permission() { return getServer().getPlayerList().isOp(getGameProfile()) ? 4 : 0; }
public boolean hasPermissions(int n) { return permission() >= n; }
public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(getServer(), this, permission()); }
public PlayerAdvancements getAdvancements() { return getServer().getPlayerList().advancements.computeIfAbsent(getUUID(), k -> new PlayerAdvancements()); }
}
