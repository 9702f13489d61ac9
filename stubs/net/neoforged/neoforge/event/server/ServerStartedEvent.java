// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.server;
import net.minecraft.server.*;
import net.neoforged.bus.api.*;
public class ServerStartedEvent extends Event {
final MinecraftServer server;
public ServerStartedEvent(MinecraftServer s) { server = s; }
public MinecraftServer getServer() { return server; }
}
