// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.item;
public class EnderpearlItem extends Item { public EnderpearlItem(Properties p) { super(p); } }
