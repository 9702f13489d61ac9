// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block.state;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
/**
 * Holds no property values, unlike Minecraft's states.
 */
public record BlockState(Block getBlock) {
public boolean is(Block b) { return getBlock == b; }
public boolean isAir() { return getBlock instanceof AirBlock; }
public void entityInside(Level l, BlockPos p, Entity e) { getBlock.entityInside(this, l, p, e); }
}
