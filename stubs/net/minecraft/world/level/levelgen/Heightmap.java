// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.levelgen;
public class Heightmap { public enum Types { MOTION_BLOCKING, WORLD_SURFACE } }
