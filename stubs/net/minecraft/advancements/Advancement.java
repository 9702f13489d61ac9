// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.advancements;
import com.google.gson.*;
import java.util.*;
public record Advancement(Map<String, JsonElement> criteria) {}
