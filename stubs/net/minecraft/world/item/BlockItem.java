// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
import net.minecraft.world.level.block.*;
/**
 * The block is dropped here, while Minecraft's BlockItem keeps it for getBlock and placing.
 */
public class BlockItem extends Item { public BlockItem(Block b, Properties p) { super(p); } }
