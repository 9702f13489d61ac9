// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
/**
 * No power logic; Minecraft's comparator reads and emits signals.
 */
public class ComparatorBlock extends Block { public ComparatorBlock(Properties p) { super(p); } }
