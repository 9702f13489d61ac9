// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level;
public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
