// Stand-in of Minecraft/NeoForge.
package net.minecraft.client.gui;
import java.util.*;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
/** Chasse fixe : 6 px par caractère. */
public class Font {
public final int lineHeight = 9;
public int width(String s) { return 6 * s.length(); }
public int width(FormattedText t) { return width(t.getString()); }
/**
 * Lines break by character count at the last space, not by measured glyph widths as in Minecraft.
 */
public List<FormattedCharSequence> split(FormattedText t, int maxWidth) {
List<FormattedCharSequence> out = new ArrayList<>();
int n = Math.max(1, maxWidth / 6);
for (String rest : t.getString().split("\n", -1)) {
while (rest.length() > n) {
int cut = rest.lastIndexOf(' ', n);
String line = rest.substring(0, cut = cut > 0 ? cut : n);
out.add(() -> line);
rest = rest.substring(cut).stripLeading();
}
String last = rest;
out.add(() -> last);
}
return out;
}
}
