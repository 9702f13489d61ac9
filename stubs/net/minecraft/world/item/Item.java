// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
public class Item implements ItemLike {
public Item(Properties p) {}
public Item asItem() { return this; }
public String getDescriptionId() {
ResourceLocation k = BuiltInRegistries.ITEM.getKey(this);
return "item." + k.getNamespace() + "." + k.getPath();
}
/**
 * stacksTo ignores its size, which Minecraft stores as the max stack size.
 */
public static class Properties { public Properties stacksTo(int n) { return this; } }
}
