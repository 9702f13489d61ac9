// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.multiplayer;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
public class ClientLevel extends Level {
public ClientLevel(ResourceKey<Level> d) { super(d); }
}
