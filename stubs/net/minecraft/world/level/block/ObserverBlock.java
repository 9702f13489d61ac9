// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
/**
 * No power logic; Minecraft's observer pulses when the watched block changes.
 */
public class ObserverBlock extends Block { public ObserverBlock(Properties p) { super(p); } }
