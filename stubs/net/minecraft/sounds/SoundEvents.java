// Stand-in of Minecraft/NeoForge.
package net.minecraft.sounds;
import net.minecraft.resources.*;
/**
 * Only two sounds defined here.
 */
public class SoundEvents {
public static final SoundEvent ENDERMAN_TELEPORT = s("entity.enderman.teleport"), AMETHYST_BLOCK_CHIME = s("block.amethyst_block.chime");
static SoundEvent s(String id) { return new SoundEvent(ResourceLocation.withDefaultNamespace(id)); }
}
