// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.level;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;
public abstract class BlockEvent extends Event {
final LevelAccessor level; final BlockPos pos; final BlockState state;
BlockEvent(LevelAccessor l, BlockPos p, BlockState s) { level = l; pos = p; state = s; }
public LevelAccessor getLevel() { return level; }
public BlockPos getPos() { return pos; }
public BlockState getState() { return state; }
public static class BreakEvent extends BlockEvent implements ICancellableEvent {
final Player player;
public BreakEvent(Level l, BlockPos p, BlockState s, Player pl) { super(l, p, s); player = pl; }
public Player getPlayer() { return player; }
}
public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent {
final Entity entity;
public EntityPlaceEvent(Level l, BlockPos p, BlockState placed, Entity e) { super(l, p, placed); entity = e; }
public BlockState getPlacedBlock() { return state; }
public Entity getEntity() { return entity; }
}
}
