// Stand-in of Minecraft/NeoForge.
package net.minecraft.core;
import net.minecraft.world.phys.*;
public record BlockPos(int getX, int getY, int getZ) {
public static final BlockPos ZERO = new BlockPos(0, 0, 0);
public BlockPos above() { return above(1); }
public BlockPos above(int n) { return offset(0, n, 0); }
public BlockPos below() { return below(1); }
public BlockPos below(int n) { return offset(0, -n, 0); }
public BlockPos offset(int x, int y, int z) { return new BlockPos(getX + x, getY + y, getZ + z); }
public boolean closerThan(BlockPos o, double d) {
double x = getX - o.getX, y = getY - o.getY, z = getZ - o.getZ;
return x * x + y * y + z * z < d * d;
}
public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
public long asLong() { return ((long) getX & 0x3FFFFFF) << 38 | ((long) getZ & 0x3FFFFFF) << 12 | getY & 0xFFF; }
public static BlockPos of(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
}
