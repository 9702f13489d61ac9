// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.sounds;
public enum SoundSource { MASTER, PLAYERS, BLOCKS, HOSTILE, AMBIENT, NEUTRAL }
