// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class LiquidBlock extends Block { public LiquidBlock(Properties p) { super(p); } }
