// Stand-in of Minecraft/NeoForge.
package net.minecraft.network.codec;
import java.util.function.Function;
/** Rien n'est encodé : aucun octet n'est envoyé. */
public interface StreamCodec<B, V> {
static <B, V> StreamCodec<B, V> unit(V value) { return new StreamCodec<>() {}; }
/**
 * Ignores every field codec and getter, whereas Minecraft's composite chains them to read and
 * write the value.
 */
static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, Function<T1, C> f) { return unit(null); }
static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2,
Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3, com.mojang.datafixers.util.Function3<T1, T2, T3, C> f) { return unit(null); }
default <O> O apply(Function<? super StreamCodec<B, V>, ? extends O> op) { return op.apply(this); }
}
