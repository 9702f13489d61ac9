// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.Component;
public class Button extends AbstractWidget {
final OnPress onPress;
protected Button(int x, int y, int w, int h, Component m, OnPress p) { super(x, y, w, h, m); onPress = p; }
public static Builder builder(Component m, OnPress p) { return new Builder(m, p); }
public void onPress() { onPress.onPress(this); }
public void onClick(double mx, double my) { onPress(); }
public void render(net.minecraft.client.gui.GuiGraphics g, int mx, int my, float pt) {
if (!visible) return;
// Drawn as a flat grey box with an outline, where Minecraft draws the button sprite.
g.fill(x, y, x + width, y + height, active ? 0xFF585858 : 0xFF303030);
g.renderOutline(x, y, width, height, 0xFF000000);
g.drawCenteredString(net.minecraft.client.Minecraft.getInstance().font, getMessage(), x + width / 2, y + (height - 8) / 2, active ? -1 : 0xFFA0A0A0);
}
public interface OnPress { void onPress(Button b); }
public static class Builder {
final Component m; final OnPress p; int x, y, w = 150, h = 20;
Builder(Component m, OnPress p) { this.m = m; this.p = p; }
public Builder bounds(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
public Button build() { return new Button(x, y, w, h, m, p); }
}
}
