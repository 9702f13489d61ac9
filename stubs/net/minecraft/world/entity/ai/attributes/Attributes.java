// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity.ai.attributes;
import net.minecraft.core.*;
public class Attributes {
public static final Holder<Attribute> MAX_HEALTH = a(20), ATTACK_DAMAGE = a(2), MOVEMENT_SPEED = a(.7), ARMOR = a(0), FOLLOW_RANGE = a(32),
KNOCKBACK_RESISTANCE = a(0), ATTACK_KNOCKBACK = a(0), JUMP_STRENGTH = a(.42);
static Holder<Attribute> a(double d) { return Holder.direct(new Attribute(d)); }
}
