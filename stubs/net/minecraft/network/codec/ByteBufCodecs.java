// Stand-in of Minecraft/NeoForge.
package net.minecraft.network.codec;
import io.netty.buffer.ByteBuf;
public interface ByteBufCodecs {
/**
 * These codecs carry no bytes at all, unlike Minecraft's.
 */
StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.unit(0), INT = VAR_INT;
StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.unit(false);
StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.unit("");
static <B extends ByteBuf, V> java.util.function.Function<StreamCodec<B, V>, StreamCodec<B, java.util.List<V>>> list() { return c -> StreamCodec.unit(null); }
}
