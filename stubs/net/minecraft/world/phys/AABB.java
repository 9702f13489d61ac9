// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.phys;
import net.minecraft.core.*;
public class AABB {
public final double minX, minY, minZ, maxX, maxY, maxZ;
public AABB(double a, double b, double c, double d, double e, double f) {
minX = Math.min(a, d); minY = Math.min(b, e); minZ = Math.min(c, f);
maxX = Math.max(a, d); maxY = Math.max(b, e); maxZ = Math.max(c, f);
}
public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
public boolean contains(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
}
