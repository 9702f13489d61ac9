// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.damagesource;
import net.minecraft.world.entity.*;
import static net.minecraft.world.damagesource.DamageTypes.*;
public class DamageSources {
public DamageSource generic() { return new DamageSource(GENERIC, null, null); }
public DamageSource fellOutOfWorld() { return new DamageSource(FELL_OUT_OF_WORLD, null, null); }
public DamageSource mobAttack(LivingEntity m) { return new DamageSource(MOB_ATTACK, m, m); }
public DamageSource mobProjectile(Entity p, LivingEntity owner) { return new DamageSource(MOB_PROJECTILE, p, owner); }
public DamageSource magic() { return new DamageSource(MAGIC, null, null); }
}
