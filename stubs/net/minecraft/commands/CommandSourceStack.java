// Stand-in of Minecraft/NeoForge.
package net.minecraft.commands;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
public class CommandSourceStack {
final MinecraftServer server; final ServerPlayer player; final int permission;
public final List<Component> messages = new ArrayList<>();
public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission) { this.server = server; this.player = player; this.permission = permission; }
public MinecraftServer getServer() { return server; }
public ServerLevel getLevel() { return player != null ? player.serverLevel() : server.overworld(); }
public net.minecraft.world.entity.Entity getEntity() { return player; }
public ServerPlayer getPlayer() { return player; }
public boolean hasPermission(int level) { return permission >= level; }
/**
 * Failure text is not styled red here, unlike Minecraft.
 */
public void sendFailure(Component c) { sendSuccess(() -> c, false); }
public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
return player;
}
/**
 * The broadcast flag is ignored; Minecraft also relays broadcast messages to operators.
 */
public void sendSuccess(java.util.function.Supplier<Component> message, boolean broadcast) {
Component c = message.get();
if (player != null) player.sendSystemMessage(c);
else { messages.add(c); System.out.println(c.getString()); }
}
}
