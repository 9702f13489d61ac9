// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
/**
 * No power logic; Minecraft's detector emits a signal from sky light.
 */
public class DaylightDetectorBlock extends Block { public DaylightDetectorBlock(Properties p) { super(p); } }
