// Stand-in of Minecraft/NeoForge.
package net.minecraft.advancements;
import com.google.gson.*;
import java.util.*;
/**
 * Holds only criteria as raw JSON, where Minecraft's record also has parent, display, rewards and
 * requirements.
 */
public record Advancement(Map<String, JsonElement> criteria) {}
