// Stand-in of Minecraft/NeoForge.
package net.minecraft.core.registries;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
/**
 * Holds only item, block and entity-type registries; Minecraft has many more.
 */
public class BuiltInRegistries {
public static final MappedRegistry<Registry<?>> REGISTRY = new MappedRegistry<>();
public static final MappedRegistry<Item> ITEM = r(Registries.ITEM);
public static final MappedRegistry<Block> BLOCK = r(Registries.BLOCK);
public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = r(Registries.ENTITY_TYPE);
static <T> MappedRegistry<T> r(ResourceKey<? extends Registry<T>> k) { return (MappedRegistry<T>) REGISTRY.register(k.location(), new MappedRegistry<T>()); }
static { Blocks.AIR.getClass(); Items.AIR.getClass(); }
}
