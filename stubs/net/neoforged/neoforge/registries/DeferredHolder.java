// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.registries;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
public class DeferredHolder<R, T extends R> implements Supplier<T>, Holder<R> {
final ResourceLocation id; T value;
DeferredHolder(ResourceLocation id) { this.id = id; }
public T get() { return Objects.requireNonNull(value, id::toString); }
public R value() { return get(); }
public ResourceLocation getId() { return id; }
}
