// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.levelgen;
public class Heightmap { public enum Types { MOTION_BLOCKING, WORLD_SURFACE } }
