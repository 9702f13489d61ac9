// Stand-in of Minecraft/NeoForge.
package net.minecraft.sounds;
import net.minecraft.resources.*;
public record SoundEvent(ResourceLocation location) {}
