// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
public class AirBlock extends Block { public AirBlock(Properties p) { super(p); } }
