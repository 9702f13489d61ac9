// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.item;
public class WrittenBookItem extends Item { public WrittenBookItem(Properties p) { super(p); } }
