// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
public class LeverBlock extends Block { public LeverBlock(Properties p) { super(p); } }
