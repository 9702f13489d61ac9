// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
public class ButtonBlock extends Block { public ButtonBlock(Properties p) { super(p); } }
