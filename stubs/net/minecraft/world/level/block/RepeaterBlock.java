// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class RepeaterBlock extends Block { public RepeaterBlock(Properties p) { super(p); } }
