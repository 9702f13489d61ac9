// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
public class LiquidBlock extends Block { public LiquidBlock(Properties p) { super(p); } }
