// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.entity.living;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;
public class LivingIncomingDamageEvent extends LivingEvent implements ICancellableEvent {
final DamageSource source; float amount;
public LivingIncomingDamageEvent(LivingEntity e, DamageSource s, float a) { super(e); source = s; amount = a; }
public DamageSource getSource() { return source; }
public float getAmount() { return amount; }
public void setAmount(float a) { amount = a; }
}
