// Stand-in of Minecraft/NeoForge.
package net.minecraft.resources;
import java.util.*;
import net.minecraft.core.*;
public final class ResourceKey<T> {
static final Map<String, ResourceKey<?>> ALL = new HashMap<>();
final ResourceLocation l;
ResourceKey(ResourceLocation l) { this.l = l; }
public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> r, ResourceLocation l) { return get(r.l + " " + l, l); }
public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation l) { return get(" " + l, l); }
static <T> ResourceKey<T> get(String k, ResourceLocation l) { return (ResourceKey<T>) ALL.computeIfAbsent(k, x -> new ResourceKey<>(l)); }
public ResourceLocation location() { return l; }
}
