// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block.state;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
public abstract class BlockBehaviour {
final boolean collision;
protected BlockBehaviour(Properties p) { collision = p.collision; }
public boolean hasCollision() { return collision; }
protected void entityInside(BlockState s, Level l, BlockPos p, Entity e) {}
public static class Properties {
boolean collision = true;
public static Properties of() { return new Properties(); }
public Properties noCollission() { collision = false; return this; }
/**
 * strength and lightLevel ignore their arguments; Minecraft stores hardness, resistance and light.
 */
public Properties strength(float f) { return this; }
public Properties strength(float f, float resistance) { return this; }
public Properties lightLevel(ToIntFunction<BlockState> f) { return this; }
}
}
