// Stand-in of Minecraft/NeoForge.
package net.minecraft.core;
import net.minecraft.resources.*;
public interface Registry<T> {
boolean containsKey(ResourceLocation l);
T get(ResourceLocation l);
ResourceLocation getKey(T t);
}
