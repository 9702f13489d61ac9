// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.attachment;
import com.mojang.serialization.*;
import java.util.function.*;
public record AttachmentType<T>(Supplier<T> def, Codec<T> codec) {
public static <T> Builder<T> builder(Supplier<T> d) { return new Builder<>(d); }
public static class Builder<T> {
final Supplier<T> def; Codec<T> codec;
Builder(Supplier<T> d) { def = d; }
public Builder<T> serialize(Codec<T> c) { codec = c; return this; }
/**
 * Ignored here; NeoForge keeps the value across player death.
 */
public Builder<T> copyOnDeath() { return this; }
public AttachmentType<T> build() { return new AttachmentType<>(def, codec); }
}
}
