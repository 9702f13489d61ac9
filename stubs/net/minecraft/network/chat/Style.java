// Stand-in of Minecraft/NeoForge.
package net.minecraft.network.chat;
import net.minecraft.*;
/**
 * Keeps only colour, bold and italic, unlike Minecraft.
 */
public record Style(ChatFormatting color, Boolean bold, Boolean italic) {
public static final Style EMPTY = new Style(null, null, null);
public Style withBold(Boolean b) { return new Style(color, b, italic); }
public Style withColor(ChatFormatting c) { return new Style(c, bold, italic); }
public Style withItalic(Boolean i) { return new Style(color, bold, i); }
}
