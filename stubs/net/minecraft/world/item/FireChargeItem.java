// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
public class FireChargeItem extends Item { public FireChargeItem(Properties p) { super(p); } }
