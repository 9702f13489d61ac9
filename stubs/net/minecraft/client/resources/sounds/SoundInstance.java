// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.client.resources.sounds;
public interface SoundInstance {}
