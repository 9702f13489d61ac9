// Stand-in of Minecraft/NeoForge.
package net.minecraft.server;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.*;
import net.neoforged.fml.*;
public class ServerAdvancementManager {
final Map<ResourceLocation, AdvancementHolder> map = new HashMap<>();
ServerAdvancementManager() {
// Reads only each entry's criteria, ignoring parents, display and rewards.
ModLoader.resources("data", "advancement").forEach((l, n) ->
map.put(l, new AdvancementHolder(l, new Advancement(ModLoader.json(n).getAsJsonObject("criteria").asMap()))));
}
public AdvancementHolder get(ResourceLocation id) { return map.get(id); }
}
