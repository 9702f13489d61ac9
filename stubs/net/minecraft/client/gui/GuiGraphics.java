// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.gui;
import java.awt.*;
import net.minecraft.network.chat.FormattedText;
public class GuiGraphics {
final Graphics2D g;
/**
 * Text is drawn with AWT's monospaced font, not Minecraft's bitmap glyphs, so pixels differ from
 * the game.
 */
public GuiGraphics(java.awt.image.BufferedImage image) { g = image.createGraphics(); g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, 0, 10)); }
public void fill(int x1, int y1, int x2, int y2, int argb) {
g.setColor(new Color(argb, true));
g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
}
public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
for (int y = y1; y < y2; y++) {
float t = (y - y1) / (float) Math.max(1, y2 - y1 - 1);
int c = 0;
for (int s = 0; s < 32; s += 8) c |= Math.round((top >>> s & 255) * (1 - t) + (bottom >>> s & 255) * t) << s;
fill(x1, y, x2, y + 1, c);
}
}
public void renderOutline(int x, int y, int w, int h, int argb) {
fill(x, y, x + w, y + 1, argb); fill(x, y + h - 1, x + w, y + h, argb);
fill(x, y + 1, x + 1, y + h - 1, argb); fill(x + w - 1, y + 1, x + w, y + h - 1, argb);
}
/** Texte de 8 px sous y ; alpha presque nul = opaque, comme pour le texte du jeu. */
public int drawString(Font f, String s, int x, int y, int argb, boolean shadow) {
if (shadow) drawString(f, s, x + 1, y + 1, argb & 0xFF000000 | (argb & 0xFCFCFC) >> 2, false);
g.setColor(new Color((argb & 0xFC000000) == 0 ? argb | 0xFF000000 : argb, true));
g.drawString(s, x, y + 7);
return x + f.width(s);
}
public int drawString(Font f, String s, int x, int y, int c) { return drawString(f, s, x, y, c, true); }
public int drawString(Font f, FormattedText s, int x, int y, int c, boolean sh) { return drawString(f, s.getString(), x, y, c, sh); }
public void drawCenteredString(Font f, String s, int x, int y, int c) { drawString(f, s, x - f.width(s) / 2, y, c); }
public void drawCenteredString(Font f, FormattedText s, int x, int y, int c) { drawCenteredString(f, s.getString(), x, y, c); }
public void blit(net.minecraft.resources.ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uW, int vH, int texW, int texH) {
var url = getClass().getResource("/assets/" + tex.getNamespace() + "/" + tex.getPath());
try {
Image i = url == null ? null : javax.imageio.ImageIO.read(url);
// A missing texture draws nothing here, where Minecraft draws its magenta-and-black
// missing-texture pattern.
if (i == null) return;
float sx = i.getWidth(null) / (float) texW, sy = i.getHeight(null) / (float) texH;
g.drawImage(i, x, y, x + w, y + h, Math.round(u * sx), Math.round(v * sy), Math.round((u + uW) * sx), Math.round((v + vH) * sy), null);
} catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
}
}
