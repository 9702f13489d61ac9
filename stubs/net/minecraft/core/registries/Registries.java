// Stand-in of Minecraft/NeoForge.
package net.minecraft.core.registries;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
/**
 * Declares just five registry keys; Minecraft declares many more.
 */
public class Registries {
public static final ResourceKey<Registry<Item>> ITEM = k("item");
public static final ResourceKey<Registry<Block>> BLOCK = k("block");
public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = k("entity_type");
public static final ResourceKey<Registry<Level>> DIMENSION = k("dimension");
public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = k("damage_type");
static <T> ResourceKey<Registry<T>> k(String s) { return ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(s)); }
}
