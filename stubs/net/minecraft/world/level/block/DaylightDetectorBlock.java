// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class DaylightDetectorBlock extends Block { public DaylightDetectorBlock(Properties p) { super(p); } }
