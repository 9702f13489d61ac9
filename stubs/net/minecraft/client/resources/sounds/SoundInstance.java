// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.resources.sounds;
public interface SoundInstance {}
