// Stand-in of Minecraft/NeoForge.
package net.minecraft.core.component;
public final class DataComponentType<T> {}
