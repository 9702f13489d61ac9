// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class RedstoneTorchBlock extends Block { public RedstoneTorchBlock(Properties p) { super(p); } }
