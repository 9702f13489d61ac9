// Stand-in of Minecraft/NeoForge.
package net.minecraft.core.component;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.component.*;
/**
 * Only two of Minecraft's component types exist here.
 */
public class DataComponents {
public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>();
public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = new DataComponentType<>();
}
