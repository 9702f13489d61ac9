// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.item;
public class FlintAndSteelItem extends Item { public FlintAndSteelItem(Properties p) { super(p); } }
