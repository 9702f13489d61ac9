// Stand-in of Minecraft/NeoForge.
package net.minecraft.locale;
import java.util.*;
import net.neoforged.fml.*;
public class Language {
static Language instance;
final Map<String, String> map = new HashMap<>();
public static Language getInstance() {
if (instance == null) {
instance = new Language();
// Only en_us files are read, whatever language is selected.
ModLoader.resources("assets", "lang").forEach((l, n) -> {
if (l.getPath().equals("en_us")) ModLoader.json(n).entrySet().forEach(e -> instance.map.put(e.getKey(), e.getValue().getAsString()));
});
}
return instance;
}
public String getOrDefault(String k) { return map.getOrDefault(k, k); }
}
