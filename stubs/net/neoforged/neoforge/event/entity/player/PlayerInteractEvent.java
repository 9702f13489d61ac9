// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.entity.player;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;
public abstract class PlayerInteractEvent extends PlayerEvent {
final InteractionHand hand; final BlockPos pos;
PlayerInteractEvent(Player p, InteractionHand h, BlockPos pos) { super(p); hand = h; this.pos = pos; }
public Level getLevel() { return getEntity().level(); }
public InteractionHand getHand() { return hand; }
public BlockPos getPos() { return pos; }
public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }
public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
/**
 * No hit result, face or use-block and use-item results, which NeoForge's event carries.
 */
public RightClickBlock(Player p, InteractionHand h, BlockPos pos) { super(p, h, pos); }
}
public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
public RightClickItem(Player p, InteractionHand h) { super(p, h, p.blockPosition()); }
}
}
