// Stand-in of Minecraft/NeoForge.
package net.minecraft.advancements;
import java.util.*;
public record AdvancementProgress(Set<String> criteria, Set<String> awarded) {
/**
 * Done only when every criterion is awarded; Minecraft tests requirement groups instead.
 */
public boolean isDone() { return awarded.containsAll(criteria); }
}
