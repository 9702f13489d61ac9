// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.entity.living;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;
public class LivingDeathEvent extends LivingEvent implements ICancellableEvent {
final DamageSource source;
public LivingDeathEvent(LivingEntity e, DamageSource s) { super(e); source = s; }
public DamageSource getSource() { return source; }
}
