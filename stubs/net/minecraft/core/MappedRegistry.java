// Stand-in of Minecraft/NeoForge.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.*;
public class MappedRegistry<T> implements Registry<T> {
final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
final Map<T, ResourceLocation> keys = new HashMap<>();
public T register(ResourceLocation l, T t) { byId.put(l, t); keys.put(t, l); return t; }
public boolean containsKey(ResourceLocation l) { return byId.containsKey(l); }
/**
 * Unknown ids give null here, while Minecraft's item and block registries return air.
 */
public T get(ResourceLocation l) { return byId.get(l); }
public ResourceLocation getKey(T t) { return keys.get(t); }
/** Enregistre les champs publics de la classe (Blocks, Items) sous minecraft:<nom>. */
@SuppressWarnings("unchecked")
public void registerFields(Class<?> c) {
for (var f : c.getFields()) try { register(ResourceLocation.withDefaultNamespace(f.getName().toLowerCase()), (T) f.get(null)); }
catch (IllegalAccessException e) { throw new Error(e); }
}
}
