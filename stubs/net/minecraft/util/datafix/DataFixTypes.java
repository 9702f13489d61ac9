// Stand-in of Minecraft/NeoForge.
package net.minecraft.util.datafix;
public enum DataFixTypes { LEVEL }
