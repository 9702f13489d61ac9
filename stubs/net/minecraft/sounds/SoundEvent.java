// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.sounds;
import net.minecraft.resources.*;
public record SoundEvent(ResourceLocation location) {}
