// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.chunk;
public class LevelChunk {}
