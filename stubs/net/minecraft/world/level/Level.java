// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.tick.*;
public abstract class Level implements LevelAccessor {
public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
final ResourceKey<Level> dim;
final Map<BlockPos, BlockState> blocks = new HashMap<>();
final Map<BlockPos, Integer> signals = new HashMap<>();
public final List<Entity> entities = new ArrayList<>();
protected long gameTime, dayTime;
protected Level(ResourceKey<Level> d) { dim = d; }
static ResourceKey<Level> key(String s) { return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(s)); }
public ResourceKey<Level> dimension() { return dim; }
/**
 * True whenever getServer is null, as in this base; Minecraft stores a flag fixed at construction.
 */
public boolean isClientSide() { return getServer() == null; }
public MinecraftServer getServer() { return null; }
public BlockState getBlockState(BlockPos p) { return blocks.getOrDefault(p, Blocks.AIR.defaultBlockState()); }
/**
 * Ignores flags, sends no neighbour updates and always returns true; Minecraft returns false when
 * nothing changes.
 */
public boolean setBlock(BlockPos p, BlockState s, int flags) {
if (s.isAir()) blocks.remove(p); else blocks.put(p, s);
return true;
}
public boolean setBlockAndUpdate(BlockPos p, BlockState s) { return setBlock(p, s, 3); }
protected <T> List<T> all(Class<T> c) { return entities.stream().filter(c::isInstance).map(c::cast).toList(); }
public <T extends Entity> List<T> getEntitiesOfClass(Class<T> c, AABB b, Predicate<? super T> p) {
return all(c).stream().filter(e -> b.contains(e.getX(), e.getY(), e.getZ()) && p.test(e)).toList();
}
public <T extends Entity> List<T> getEntitiesOfClass(Class<T> c, AABB b) { return getEntitiesOfClass(c, b, e -> true); }
public boolean addFreshEntity(Entity e) { return add(e, false); }
protected boolean add(Entity e, boolean disk) {
boolean ok = !NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this, disk)).isCanceled();
if (ok) entities.add(e);
return ok;
}
/**
 * Always true here.
 */
public boolean isLoaded(BlockPos p) { return true; }
public LevelChunk getChunk(BlockPos p) { return new LevelChunk(); }
public long getGameTime() { return gameTime; }
public long getDayTime() { return dayTime; }
/**
 * Scans stored blocks down from 319; MOTION_BLOCKING skips water, which has no collision here,
 * though Minecraft's counts fluids.
 */
public int getHeight(Heightmap.Types t, int x, int z) {
for (int y = 319; y >= getMinBuildHeight(); y--) {
BlockState s = blocks.get(new BlockPos(x, y, z));
if (s != null && (t == Heightmap.Types.WORLD_SURFACE || s.getBlock().hasCollision())) return y + 1;
}
return getMinBuildHeight();
}
public int getMinBuildHeight() { return -64; }
public int getBestNeighborSignal(BlockPos p) { return signals.getOrDefault(p, 0); }
public void setSignal(BlockPos p, int v) { signals.put(p, v); }
/**
 * Plays nothing in this stub.
 */
public void playSound(Player p, BlockPos pos, SoundEvent e, SoundSource s, float volume, float pitch) {}
public List<? extends Player> players() { return all(Player.class); }
public DamageSources damageSources() { return new DamageSources(); }
public void tick() {
gameTime++; dayTime++;
for (Entity e : List.copyOf(entities))
if (!e.isRemoved() && !NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e)).isCanceled()) e.tick();
for (Player p : List.copyOf(players())) {
BlockPos f = p.blockPosition();
for (BlockPos q : new BlockPos[]{f, f.above()}) {
BlockState s = getBlockState(q);
if (p.level() == this && !s.isAir()) s.entityInside(this, q, p);
}
if (p.getY() < getMinBuildHeight() - 64) p.hurt(damageSources().fellOutOfWorld(), 4);
}
}
}
