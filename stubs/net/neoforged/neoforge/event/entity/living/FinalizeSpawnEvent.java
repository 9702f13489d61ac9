// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.entity.living;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
public class FinalizeSpawnEvent extends LivingEvent {
final ServerLevelAccessor level; final double x, y, z; final MobSpawnType type; boolean cancelled;
public FinalizeSpawnEvent(Mob m, ServerLevelAccessor l, double x, double y, double z, MobSpawnType t) {
super(m);
level = l; this.x = x; this.y = y; this.z = z; type = t;
}
public MobSpawnType getSpawnType() { return type; }
public ServerLevelAccessor getLevel() { return level; }
public double getX() { return x; }
public double getY() { return y; }
public double getZ() { return z; }
public void setSpawnCancelled(boolean b) { cancelled = b; }
public boolean isSpawnCancelled() { return cancelled; }
}
