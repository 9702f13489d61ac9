// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;
public final class ItemStack {
public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
/**
 * The map holds only components set on this stack, while Minecraft also returns the item's default
 * components.
 */
final Item item; int count; final Map<DataComponentType<?>, Object> components = new HashMap<>();
public ItemStack(ItemLike i) { this(i, 1); }
public ItemStack(ItemLike i, int n) { item = i.asItem(); count = n; }
public Item getItem() { return isEmpty() ? Items.AIR : item; }
public int getCount() { return isEmpty() ? 0 : count; }
public void shrink(int n) { count -= n; }
public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }
public boolean is(Item i) { return getItem() == i; }
public boolean has(DataComponentType<?> t) { return components.containsKey(t); }
public <T> T get(DataComponentType<T> t) { return (T) components.get(t); }
public <T> T set(DataComponentType<T> t, T v) { return (T) components.put(t, v); }
public Component getHoverName() { return has(DataComponents.CUSTOM_NAME) ? get(DataComponents.CUSTOM_NAME) : Component.translatable(item.getDescriptionId()); }
public ItemStack copy() {
if (isEmpty()) return EMPTY;
ItemStack s = new ItemStack(item, count);
s.components.putAll(components);
return s;
}
}
