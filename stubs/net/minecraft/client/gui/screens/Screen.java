// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
public abstract class Screen {
protected final Component title;
public int width, height;
protected Minecraft minecraft;
protected Font font;
final List<GuiEventListener> children = new ArrayList<>();
protected Screen(Component title) { this.title = title; }
public Component getTitle() { return title; }
public List<GuiEventListener> children() { return children; }
protected void init() {}
public void onClose() { minecraft.setScreen(null); }
public boolean shouldCloseOnEsc() { return true; }
public boolean isPauseScreen() { return true; }
public final void init(Minecraft mc, int w, int h) { minecraft = mc; font = mc.font; width = w; height = h; children.clear(); init(); }
protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T w) { children.add(w); return w; }
/**
 * Only widgets are drawn; Minecraft's screen renders its background first.
 */
public void render(GuiGraphics g, int mx, int my, float pt) { for (var w : children) ((Renderable) w).render(g, mx, my, pt); }
public boolean mouseClicked(double mx, double my, int b) { return children.stream().anyMatch(w -> w.mouseClicked(mx, my, b)); }
/**
 * Only Escape is handled, while Minecraft also passes keys to the focused widget and moves focus
 * on Tab.
 */
public boolean keyPressed(int key, int scan, int mods) {
boolean esc = key == 256 && shouldCloseOnEsc();
if (esc) onClose();
return esc;
}
}
