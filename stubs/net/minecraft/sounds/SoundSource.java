// Stand-in of Minecraft/NeoForge.
package net.minecraft.sounds;
public enum SoundSource { PLAYERS, BLOCKS }
