// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.*;
/**
 * Holds position, rotation, motion and flags as plain fields with no physics: tick only counts,
 * motion never moves it, and riding does nothing.
 */
public abstract class Entity {
final EntityType<?> type; protected Level level; UUID uuid = UUID.randomUUID();
double x, y, z; float yRot, xRot; Vec3 motion = Vec3.ZERO;
boolean removed, onGround, shiftDown;
final Set<String> tags = new HashSet<>(); final CompoundTag persistentData = new CompoundTag();
public int tickCount; public boolean hurtMarked; public float fallDistance;
public final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
public Entity(EntityType<?> t, Level l) { type = t; level = l; }
public EntityType<?> getType() { return type; }
public Level level() { return level; }
public UUID getUUID() { return uuid; }
public void setUUID(UUID u) { uuid = u; }
public double getX() { return x; }
public double getY() { return y; }
public double getZ() { return z; }
public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
public Vec3 position() { return new Vec3(x, y, z); }
public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
public void tick() { tickCount++; }
public boolean isAlive() { return !removed; }
public void discard() { removed = true; level.entities.remove(this); }
public boolean isRemoved() { return removed; }
public Set<String> getTags() { return tags; }
public boolean addTag(String t) { return tags.add(t); }
public CompoundTag getPersistentData() { return persistentData; }
/**
 * Shows the raw type id, whereas Minecraft uses the type's translated name.
 */
public Component getName() { return Component.literal(type.id); }
public Component getDisplayName() { return getName(); }
public Entity getRootVehicle() { return this; }
public void stopRiding() {}
public void setDeltaMovement(double x, double y, double z) { motion = new Vec3(x, y, z); }
public void setDeltaMovement(Vec3 v) { motion = v; }
public float getYRot() { return yRot; }
public float getXRot() { return xRot; }
public void setYRot(float r) { yRot = r; }
public void setXRot(float r) { xRot = r; }
public boolean onGround() { return onGround; }
public void setOnGround(boolean b) { onGround = b; }
public boolean isShiftKeyDown() { return shiftDown; }
public void setShiftKeyDown(boolean b) { shiftDown = b; }
public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
public MinecraftServer getServer() { return level.getServer(); }
public <T> T getData(AttachmentType<T> t) { return (T) attachments.computeIfAbsent(t, k -> t.def().get()); }
public <T> T setData(AttachmentType<T> t, T v) { return (T) attachments.put(t, v); }
}
