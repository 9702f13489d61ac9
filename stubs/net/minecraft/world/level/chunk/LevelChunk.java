// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.chunk;
public class LevelChunk {}
