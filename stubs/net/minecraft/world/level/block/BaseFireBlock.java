// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
/**
 * No fire damage argument or entityInside, so standing in fire does nothing, unlike Minecraft.
 */
public abstract class BaseFireBlock extends Block { public BaseFireBlock(Properties p) { super(p); } }
