// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.*;
public class AttributeInstance {
double base; final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
public AttributeInstance(double b) { base = b; }
public double getValue() {
double v = base;
for (AttributeModifier m : modifiers.values()) if (m.operation() == Operation.ADD_VALUE) v += m.amount();
double r = v;
for (AttributeModifier m : modifiers.values()) if (m.operation() == Operation.ADD_MULTIPLIED_BASE) r += v * m.amount();
for (AttributeModifier m : modifiers.values()) if (m.operation() == Operation.ADD_MULTIPLIED_TOTAL) r *= 1 + m.amount();
// No clamping to the attribute's range here, unlike Minecraft, which sanitizes the result.
return r;
}
public void setBaseValue(double b) { base = b; }
public void addTransientModifier(AttributeModifier m) {
if (modifiers.putIfAbsent(m.id(), m) != null) throw new IllegalArgumentException("Modifier is already applied: " + m.id());
}
public void removeModifier(ResourceLocation id) { modifiers.remove(id); }
public boolean hasModifier(ResourceLocation id) { return modifiers.containsKey(id); }
}
