// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity;
public enum MobCategory { MONSTER, MISC }
