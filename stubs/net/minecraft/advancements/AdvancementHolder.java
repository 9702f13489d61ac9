// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.advancements;
import net.minecraft.resources.*;
public record AdvancementHolder(ResourceLocation id, Advancement value) {}
