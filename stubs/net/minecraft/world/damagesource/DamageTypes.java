// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.damagesource;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
/**
 * Declares only five of Minecraft's damage types.
 */
public class DamageTypes {
public static final ResourceKey<DamageType> GENERIC = k("generic"), FELL_OUT_OF_WORLD = k("fell_out_of_world"), MOB_ATTACK = k("mob_attack"),
MOB_PROJECTILE = k("mob_projectile"), MAGIC = k("magic");
static ResourceKey<DamageType> k(String s) { return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(s)); }
}
