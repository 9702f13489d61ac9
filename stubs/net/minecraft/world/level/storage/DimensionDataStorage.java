// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.storage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;
public class DimensionDataStorage {
final Path dir; final HolderLookup.Provider reg; final Map<String, SavedData> map = new HashMap<>();
public DimensionDataStorage(Path dir, HolderLookup.Provider reg) { this.dir = dir; this.reg = reg; }
public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> f, String n) {
T t = get(f, n);
if (t == null) map.put(n, t = f.constructor().get());
return t;
}
public <T extends SavedData> T get(SavedData.Factory<T> f, String n) {
// Reads with Java object serialization instead of Minecraft's compressed NBT, and save below
// writes the same way.
if (!map.containsKey(n) && dir != null && Files.exists(dir.resolve(n + ".dat")))
try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(dir.resolve(n + ".dat")))) {
map.put(n, f.deserializer().apply((CompoundTag) in.readObject(), reg));
} catch (Exception e) { throw new RuntimeException(e); }
return (T) map.get(n);
}
public void save() {
map.forEach((n, d) -> {
if (!d.isDirty()) return;
if (dir != null) try {
Files.createDirectories(dir);
try (ObjectOutputStream o = new ObjectOutputStream(Files.newOutputStream(dir.resolve(n + ".dat")))) { o.writeObject(d.save(new CompoundTag(), reg)); }
} catch (IOException e) { throw new UncheckedIOException(e); }
d.setDirty(false);
});
}
}
