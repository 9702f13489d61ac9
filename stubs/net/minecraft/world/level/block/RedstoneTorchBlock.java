// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
/**
 * No power logic; Minecraft's torch emits power and can burn out.
 */
public class RedstoneTorchBlock extends Block { public RedstoneTorchBlock(Properties p) { super(p); } }
