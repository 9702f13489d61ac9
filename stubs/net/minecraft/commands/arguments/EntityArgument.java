// Stand-in of Minecraft/NeoForge.
package net.minecraft.commands.arguments;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.level.ServerPlayer;
public class EntityArgument implements com.mojang.brigadier.arguments.ArgumentType<String> {
public static EntityArgument player() { return new EntityArgument(); }
/**
 * Reads a bare name; Minecraft's parser also accepts selectors and UUIDs.
 */
public String parse(com.mojang.brigadier.StringReader r) { return r.readUnquotedString(); }
public static ServerPlayer getPlayer(com.mojang.brigadier.context.CommandContext<net.minecraft.commands.CommandSourceStack> c, String name) throws CommandSyntaxException {
ServerPlayer p = c.getSource().getServer().getPlayerList().getPlayerByName(c.getArgument(name, String.class));
if (p == null) throw new CommandSyntaxException("Player not found");
return p;
}
}
