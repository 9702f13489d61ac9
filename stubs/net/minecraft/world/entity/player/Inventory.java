// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.world.item.*;
public class Inventory {
public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
public final List<ItemStack> offhand = new ArrayList<>(List.of(ItemStack.EMPTY));
public int selected;
public ItemStack getSelected() { return items.get(selected); }
/**
 * Fills only the first empty slot, while Minecraft first merges into matching stacks.
 */
public boolean add(ItemStack s) {
for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) { items.set(i, s); return true; }
return false;
}
public int getContainerSize() { return items.size(); }
public ItemStack getItem(int i) { return items.get(i); }
public void setItem(int i, ItemStack s) { items.set(i, s); }
}
