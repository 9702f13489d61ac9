// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class FireBlock extends BaseFireBlock { public FireBlock(Properties p) { super(p); } }
