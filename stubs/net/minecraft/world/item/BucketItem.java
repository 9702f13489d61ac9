// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.item;
public class BucketItem extends Item { public BucketItem(Properties p) { super(p); } }
