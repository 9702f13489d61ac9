// Stand-in of Minecraft/NeoForge.
package net.minecraft.nbt;
public record LongTag(long v) implements Tag {
public static LongTag valueOf(long v) { return new LongTag(v); }
public byte getId() { return 4; }
public Tag copy() { return this; }
}
