// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class ComparatorBlock extends Block { public ComparatorBlock(Properties p) { super(p); } }
