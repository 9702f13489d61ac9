// Stand-in of DataFixerUpper.
package com.mojang.serialization;
import com.mojang.serialization.codecs.*;
import java.util.function.*;
public record MapCodec<A>(String name, Codec<A> codec, A dflt) {
public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> g) { return RecordCodecBuilder.of(g, this); }
}
