// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
public class BucketItem extends Item { public BucketItem(Properties p) { super(p); } }
