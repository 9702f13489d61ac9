// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class LeverBlock extends Block { public LeverBlock(Properties p) { super(p); } }
