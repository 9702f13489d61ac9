// Stand-in of Minecraft/NeoForge.
package net.minecraft.nbt;
public record StringTag(String v) implements Tag {
public static StringTag valueOf(String v) { return new StringTag(v); }
public byte getId() { return 8; }
public Tag copy() { return this; }
}
