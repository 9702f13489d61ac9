// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
/**
 * No spreading or burning out, which Minecraft's fire does on random ticks.
 */
public class FireBlock extends BaseFireBlock { public FireBlock(Properties p) { super(p); } }
