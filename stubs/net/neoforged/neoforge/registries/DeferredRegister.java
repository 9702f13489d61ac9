// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.registries;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
public class DeferredRegister<T> {
final Registry<T> registry; final String modid; final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();
DeferredRegister(Registry<T> r, String id) { registry = r; modid = id; }
public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> k, String modid) { return create((Registry<T>) BuiltInRegistries.REGISTRY.get(k.location()), modid); }
public static <T> DeferredRegister<T> create(Registry<T> r, String modid) { return new DeferredRegister<>(r, modid); }
public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> s) {
DeferredHolder<T, I> h = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(modid, name));
entries.put(h, s);
return h;
}
public void register(IEventBus bus) {
// Registers every entry on each RegisterEvent, for any registry, unlike NeoForge, which registers
// only for its own registry.
bus.addListener(RegisterEvent.class, e -> entries.forEach((h, s) -> ((DeferredHolder<T, T>) h).value = ((MappedRegistry<T>) registry).register(h.getId(), s.get())));
}
}
