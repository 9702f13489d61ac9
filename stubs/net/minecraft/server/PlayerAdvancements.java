// Stand-in of Minecraft/NeoForge.
package net.minecraft.server;
import java.util.*;
import net.minecraft.advancements.*;
public class PlayerAdvancements {
final Map<AdvancementHolder, AdvancementProgress> map = new HashMap<>();
public AdvancementProgress getOrStartProgress(AdvancementHolder h) {
return map.computeIfAbsent(h, k -> new AdvancementProgress(k.value().criteria().keySet(), new HashSet<>()));
}
/**
 * Only records the criterion; Minecraft also runs rewards and notifies players on completion.
 */
public boolean award(AdvancementHolder h, String criterion) {
AdvancementProgress p = getOrStartProgress(h);
return p.criteria().contains(criterion) && p.awarded().add(criterion);
}
}
