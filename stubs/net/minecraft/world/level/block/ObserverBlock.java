// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class ObserverBlock extends Block { public ObserverBlock(Properties p) { super(p); } }
