// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level;
public interface LevelAccessor {}
