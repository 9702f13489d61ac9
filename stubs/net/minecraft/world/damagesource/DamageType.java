// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.damagesource;
public class DamageType {}
