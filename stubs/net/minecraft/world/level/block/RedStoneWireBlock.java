// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
/**
 * No power logic; Minecraft's wire carries and spreads a signal level.
 */
public class RedStoneWireBlock extends Block { public RedStoneWireBlock(Properties p) { super(p); } }
