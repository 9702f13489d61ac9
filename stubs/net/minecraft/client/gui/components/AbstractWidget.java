// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.Component;
public abstract class AbstractWidget implements Renderable, net.minecraft.client.gui.components.events.GuiEventListener {
public final int x, y, width, height;
public boolean active = true, visible = true;
Component message;
protected AbstractWidget(int x, int y, int w, int h, Component m) { this.x = x; this.y = y; width = w; height = h; message = m; }
public Component getMessage() { return message; }
public void setMessage(Component m) { message = m; }
public abstract void onClick(double mx, double my);
public boolean mouseClicked(double mx, double my, int b) {
// No click sound plays here; Minecraft's widget plays the press sound before onClick.
if (!active || !visible || b != 0 || mx < x || my < y || mx >= x + width || my >= y + height) return false;
onClick(mx, my);
return true;
}
}
