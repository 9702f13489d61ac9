// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public abstract class BaseFireBlock extends Block { public BaseFireBlock(Properties p) { super(p); } }
