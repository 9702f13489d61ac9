// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
public abstract class Mob extends LivingEntity {
protected Mob(EntityType<? extends Mob> t, Level l) { super(t, l); }
/**
 * Does nothing here; Minecraft marks the mob so it never despawns.
 */
public void setPersistenceRequired() {}
public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16).add(Attributes.ATTACK_KNOCKBACK); }
}
