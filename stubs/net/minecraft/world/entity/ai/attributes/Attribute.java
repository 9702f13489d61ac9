// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity.ai.attributes;
public class Attribute {
final double defaultValue;
public Attribute(double d) { defaultValue = d; }
}
