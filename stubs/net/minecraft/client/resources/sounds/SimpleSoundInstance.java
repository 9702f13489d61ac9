// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.resources.sounds;
import net.minecraft.sounds.SoundEvent;
public record SimpleSoundInstance(SoundEvent sound, float pitch) implements SoundInstance {
/**
 * Unlike Minecraft, sets no volume.
 */
public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) { return new SimpleSoundInstance(sound, pitch); }
}
