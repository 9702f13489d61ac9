// Stand-in of Minecraft/NeoForge.
package net.minecraft.nbt;
import java.util.*;
public class ListTag extends ArrayList<Tag> implements Tag {
public byte getId() { return TAG_LIST; }
public ListTag copy() {
ListTag l = new ListTag();
forEach(t -> l.add(t.copy()));
return l;
}
/**
 * An index out of range throws here, while Minecraft returns an empty tag.
 */
public CompoundTag getCompound(int i) { return get(i) instanceof CompoundTag t ? t : new CompoundTag(); }
public int getInt(int i) { return get(i) instanceof IntTag t ? t.v() : 0; }
public long getLong(int i) { return get(i) instanceof LongTag t ? t.v() : 0; }
public String getString(int i) { return get(i) instanceof StringTag t ? t.v() : ""; }
}
