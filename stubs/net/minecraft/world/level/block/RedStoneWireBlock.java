// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class RedStoneWireBlock extends Block { public RedStoneWireBlock(Properties p) { super(p); } }
