// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
import net.minecraft.world.entity.*;
/**
 * Starts empty, unlike Minecraft's.
 */
public class DefaultAttributes { public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(); }
