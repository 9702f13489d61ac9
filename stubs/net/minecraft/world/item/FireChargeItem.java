// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.item;
public class FireChargeItem extends Item { public FireChargeItem(Properties p) { super(p); } }
