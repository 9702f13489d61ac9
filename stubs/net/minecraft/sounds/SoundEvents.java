// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.sounds;
import net.minecraft.resources.*;
public class SoundEvents {
public static final SoundEvent ENDERMAN_TELEPORT = s("entity.enderman.teleport"), AMETHYST_BLOCK_CHIME = s("block.amethyst_block.chime"),
PLAYER_LEVELUP = s("entity.player.levelup"), UI_TOAST_CHALLENGE_COMPLETE = s("ui.toast.challenge_complete"),
BEACON_ACTIVATE = s("block.beacon.activate"), BELL_BLOCK = s("block.bell.use"), EXPERIENCE_ORB_PICKUP = s("entity.experience_orb.pickup");
static SoundEvent s(String id) { return new SoundEvent(ResourceLocation.withDefaultNamespace(id)); }
}
