// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.damagesource;
public class DamageType {}
