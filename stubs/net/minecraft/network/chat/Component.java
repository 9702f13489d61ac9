// Stand-in of Minecraft/NeoForge.
package net.minecraft.network.chat;
public interface Component extends FormattedText {
static MutableComponent literal(String s) { return new MutableComponent(s, null); }
static MutableComponent translatable(String k, Object... a) { return new MutableComponent(k, a); }
static MutableComponent empty() { return literal(""); }
MutableComponent copy();
Style getStyle();
}
