// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
/**
 * Takes only properties; Minecraft's constructor also takes the entity type, fluid and empty
 * sound.
 */
public class MobBucketItem extends BucketItem { public MobBucketItem(Properties p) { super(p); } }
