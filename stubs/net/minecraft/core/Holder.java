// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.core;
public interface Holder<T> {
T value();
static <T> Holder<T> direct(T t) { return () -> t; }
}
