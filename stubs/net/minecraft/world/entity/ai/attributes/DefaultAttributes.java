// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
import net.minecraft.world.entity.*;
public class DefaultAttributes { public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(); }
