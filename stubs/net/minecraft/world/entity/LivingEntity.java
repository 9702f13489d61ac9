// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;
/**
 * Tracks health and attributes only: hurt subtracts the event's amount straight from health with
 * no armour, invulnerability ticks or knockback, and a death that no handler cancels removes any
 * non-player at once.
 */
public abstract class LivingEntity extends Entity {
final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
float health;
protected LivingEntity(EntityType<? extends LivingEntity> t, Level l) {
super(t, l);
(t == null ? Player.createAttributes().build() : DefaultAttributes.SUPPLIERS.get(t)).values()
.forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
health = getMaxHealth();
}
public float getHealth() { return health; }
public void setHealth(float f) { health = Math.max(0, Math.min(f, getMaxHealth())); }
public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
public boolean isAlive() { return super.isAlive() && health > 0; }
public boolean isDeadOrDying() { return health <= 0; }
public boolean hurt(DamageSource s, float amount) {
if (isDeadOrDying()) return false;
LivingIncomingDamageEvent e = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, s, amount));
if (e.isCanceled()) return false;
setHealth(health - e.getAmount());
if (isDeadOrDying()) die(s);
return true;
}
public void die(DamageSource s) {
if (!NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, s)).isCanceled() && !(this instanceof Player)) discard();
}
public void kill() { hurt(level.damageSources().generic(), Float.MAX_VALUE); }
public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.get(a); }
public double getAttributeValue(Holder<Attribute> a) { return attributes.get(a).getValue(); }
public static AttributeSupplier.Builder createLivingAttributes() {
return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.JUMP_STRENGTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
}
}
