// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;
public abstract class Display extends Entity {
public Display(EntityType<?> t, Level l) { super(t, l); }
/**
 * Does nothing here; Minecraft stores the constraint in the entity's synced data.
 */
public void setBillboardConstraints(BillboardConstraints b) {}
public enum BillboardConstraints { CENTER }
public static class TextDisplay extends Display {
Component text = Component.empty();
public TextDisplay(EntityType<?> t, Level l) { super(t, l); }
public void setText(Component c) { text = c; }
public Component getText() { return text; }
}
}
