// Stand-in of Minecraft/NeoForge.
package net.minecraft.core;
public interface Holder<T> {
T value();
static <T> Holder<T> direct(T t) { return () -> t; }
}
