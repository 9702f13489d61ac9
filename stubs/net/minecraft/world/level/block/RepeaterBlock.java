// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
/**
 * No delay or power logic, which Minecraft's repeater has.
 */
public class RepeaterBlock extends Block { public RepeaterBlock(Properties p) { super(p); } }
