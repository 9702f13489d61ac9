// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.util.datafix;
public enum DataFixTypes { LEVEL }
