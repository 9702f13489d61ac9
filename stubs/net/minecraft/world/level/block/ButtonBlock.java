// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
public class ButtonBlock extends Block { public ButtonBlock(Properties p) { super(p); } }
