// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.item;
public class MobBucketItem extends BucketItem { public MobBucketItem(Properties p) { super(p); } }
