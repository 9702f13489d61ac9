// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
public class EnderpearlItem extends Item { public EnderpearlItem(Properties p) { super(p); } }
