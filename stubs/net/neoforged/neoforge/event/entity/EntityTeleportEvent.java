// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.entity;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;
public abstract class EntityTeleportEvent extends EntityEvent implements ICancellableEvent {
final double x, y, z;
EntityTeleportEvent(Entity e, double x, double y, double z) { super(e); this.x = x; this.y = y; this.z = z; }
public double getTargetX() { return x; }
public double getTargetY() { return y; }
public double getTargetZ() { return z; }
public static class EnderPearl extends EntityTeleportEvent {
public EnderPearl(ServerPlayer p, double x, double y, double z) { super(p, x, y, z); }
public ServerPlayer getPlayer() { return (ServerPlayer) getEntity(); }
}
}
