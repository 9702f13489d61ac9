// Stand-in of Minecraft/NeoForge.
package net.minecraft.nbt;
import java.util.*;
public class CompoundTag implements Tag {
final Map<String, Tag> map = new HashMap<>();
public byte getId() { return TAG_COMPOUND; }
public CompoundTag copy() {
CompoundTag c = new CompoundTag();
map.forEach((k, v) -> c.put(k, v.copy()));
return c;
}
public Tag put(String k, Tag t) { return map.put(k, t); }
public void putInt(String k, int v) { put(k, IntTag.valueOf(v)); }
public int getInt(String k) { return map.get(k) instanceof IntTag t ? t.v() : 0; }
public void putLong(String k, long v) { put(k, LongTag.valueOf(v)); }
public long getLong(String k) { return map.get(k) instanceof LongTag t ? t.v() : 0; }
public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
public String getString(String k) { return map.get(k) instanceof StringTag t ? t.v() : ""; }
public void putBoolean(String k, boolean v) { putInt(k, v ? 1 : 0); }
public boolean getBoolean(String k) { return getInt(k) != 0; }
/**
 * Kept as a string tag; Minecraft stores a UUID as an array of four ints.
 */
public void putUUID(String k, UUID u) { putString(k, u.toString()); }
public UUID getUUID(String k) { return UUID.fromString(getString(k)); }
public boolean hasUUID(String k) { return contains(k, TAG_STRING); }
public CompoundTag getCompound(String k) { return map.get(k) instanceof CompoundTag t ? t : new CompoundTag(); }
/**
 * The type argument is ignored; Minecraft returns an empty list for another element type.
 */
public ListTag getList(String k, int type) { return map.get(k) instanceof ListTag t ? t : new ListTag(); }
public boolean contains(String k) { return map.containsKey(k); }
public boolean contains(String k, int type) { return map.containsKey(k) && map.get(k).getId() == type; }
public Set<String> getAllKeys() { return map.keySet(); }
public void remove(String k) { map.remove(k); }
}
