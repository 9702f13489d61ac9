// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity;
import net.minecraft.world.level.*;
public class EntityType<T extends Entity> {
public static final EntityType<Display.TextDisplay> TEXT_DISPLAY = Builder.of(Display.TextDisplay::new, MobCategory.MISC).build("text_display");
final EntityFactory<T> factory; final float width, height; final String id;
EntityType(EntityFactory<T> f, float w, float h, String id) { factory = f; width = w; height = h; this.id = id; }
public T create(Level l) { return factory.create(this, l); }
public interface EntityFactory<T extends Entity> { T create(EntityType<T> t, Level l); }
public static class Builder<T extends Entity> {
final EntityFactory<T> f; float w = .6f, h = 1.8f;
Builder(EntityFactory<T> f) { this.f = f; }
/**
 * The category is ignored here; Minecraft's builder keeps it on the type.
 */
public static <T extends Entity> Builder<T> of(EntityFactory<T> f, MobCategory c) { return new Builder<>(f); }
public Builder<T> sized(float w, float h) { this.w = w; this.h = h; return this; }
public EntityType<T> build(String id) { return new EntityType<>(f, w, h, id); }
}
}
