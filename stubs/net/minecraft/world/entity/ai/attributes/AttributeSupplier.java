// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
import net.minecraft.core.*;
public record AttributeSupplier(Map<Holder<Attribute>, Double> values) {
public static class Builder {
final Map<Holder<Attribute>, Double> m = new HashMap<>();
public Builder add(Holder<Attribute> a) { return add(a, a.value().defaultValue); }
public Builder add(Holder<Attribute> a, double v) { m.put(a, v); return this; }
public AttributeSupplier build() { return new AttributeSupplier(m); }
}
}
