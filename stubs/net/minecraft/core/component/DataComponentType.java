// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.core.component;
public final class DataComponentType<T> {}
