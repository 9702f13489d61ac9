// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.core;
public interface HolderLookup { interface Provider {} }
