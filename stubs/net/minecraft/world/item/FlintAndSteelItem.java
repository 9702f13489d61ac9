// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
/**
 * No useOn here, so it never lights fire as Minecraft's item does.
 */
public class FlintAndSteelItem extends Item { public FlintAndSteelItem(Properties p) { super(p); } }
