// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.core;
import net.minecraft.resources.*;
public interface Registry<T> {
boolean containsKey(ResourceLocation l);
T get(ResourceLocation l);
ResourceLocation getKey(T t);
}
