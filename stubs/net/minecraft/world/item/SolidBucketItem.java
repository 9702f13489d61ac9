// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
import net.minecraft.world.level.block.*;
/**
 * No sound argument, which Minecraft's constructor takes.
 */
public class SolidBucketItem extends BlockItem { public SolidBucketItem(Block b, Properties p) { super(b, p); } }
