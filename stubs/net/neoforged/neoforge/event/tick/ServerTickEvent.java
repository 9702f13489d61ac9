// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.tick;
import net.minecraft.server.*;
import net.neoforged.bus.api.*;
public abstract class ServerTickEvent extends Event {
final MinecraftServer server;
ServerTickEvent(MinecraftServer s) { server = s; }
public MinecraftServer getServer() { return server; }
public static class Post extends ServerTickEvent { public Post(MinecraftServer s) { super(s); } }
}
