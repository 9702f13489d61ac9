// Stand-in of Minecraft/NeoForge.
package net.minecraft.commands;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.*;
import net.minecraft.network.chat.Component;
public class Commands {
final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
public static LiteralArgumentBuilder<CommandSourceStack> literal(String n) { return LiteralArgumentBuilder.literal(n); }
public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String n, com.mojang.brigadier.arguments.ArgumentType<T> t) { return RequiredArgumentBuilder.argument(n, t); }
public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
public void performPrefixedCommand(CommandSourceStack source, String command) {
// Syntax errors show only the message; Minecraft also echoes the input with a HERE marker.
try { dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source); }
catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) { source.sendFailure(Component.literal(e.getMessage())); }
catch (RuntimeException e) { e.printStackTrace(); source.sendFailure(Component.literal("Command failed: " + e)); }
}
}
