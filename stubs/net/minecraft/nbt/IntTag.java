// Stand-in of Minecraft/NeoForge.
package net.minecraft.nbt;
public record IntTag(int v) implements Tag {
public static IntTag valueOf(int v) { return new IntTag(v); }
public byte getId() { return 3; }
public Tag copy() { return this; }
}
