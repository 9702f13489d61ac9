// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.damagesource;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
public class DamageSource {
final ResourceKey<DamageType> type; final Entity direct, causing;
public DamageSource(ResourceKey<DamageType> t, Entity direct, Entity causing) { type = t; this.direct = direct; this.causing = causing; }
public boolean is(ResourceKey<DamageType> k) { return type == k; }
public Entity getEntity() { return causing; }
public Entity getDirectEntity() { return direct; }
}
