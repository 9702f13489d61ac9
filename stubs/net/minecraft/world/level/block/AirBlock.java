// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class AirBlock extends Block { public AirBlock(Properties p) { super(p); } }
