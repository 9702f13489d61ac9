// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.sounds;
import java.util.*;
import net.minecraft.client.resources.sounds.SoundInstance;
public class SoundManager {
public final List<SoundInstance> played = new ArrayList<>();
/**
 * Records the sound instead of playing it.
 */
public void play(SoundInstance sound) { played.add(sound); }
}
