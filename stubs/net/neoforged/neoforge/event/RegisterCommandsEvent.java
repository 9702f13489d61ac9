// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event;
import com.mojang.brigadier.*;
import net.minecraft.commands.*;
import net.neoforged.bus.api.*;
public class RegisterCommandsEvent extends Event {
final CommandDispatcher<CommandSourceStack> dispatcher;
public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> d) { dispatcher = d; }
public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
}
