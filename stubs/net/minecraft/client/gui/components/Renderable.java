// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.gui.components;
public interface Renderable {
void render(net.minecraft.client.gui.GuiGraphics g, int mouseX, int mouseY, float partialTick);
}
