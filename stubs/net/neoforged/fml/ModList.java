// Stand-in of Minecraft/NeoForge.
package net.neoforged.fml;
import java.util.*;
import net.neoforged.neoforgespi.language.*;
public class ModList {
static final ModList INSTANCE = new ModList();
final Set<String> ids = new LinkedHashSet<>();
public static ModList get() { return INSTANCE; }
public boolean isLoaded(String id) { return ids.contains(id); }
public List<IModInfo> getMods() { return ids.stream().map(i -> (IModInfo) () -> i).toList(); }
/**
 * Not in NeoForge; lets callers edit the list.
 */
public void add(String id) { ids.add(id); }
public void remove(String id) { ids.remove(id); }
}
