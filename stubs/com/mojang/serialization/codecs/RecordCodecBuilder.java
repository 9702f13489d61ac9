// Stand-in of DataFixerUpper.
package com.mojang.serialization.codecs;
import com.google.gson.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
public final class RecordCodecBuilder<O, F> {
final Function<O, F> getter; final MapCodec<F> field;
RecordCodecBuilder(Function<O, F> g, MapCodec<F> f) { getter = g; field = f; }
public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> g, MapCodec<F> f) { return new RecordCodecBuilder<>(g, f); }
public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> f) { return f.apply(new Instance<>()); }
/**
 * Each field is written, even one equal to its default, which DataFixerUpper's optionalFieldOf
 * leaves out.
 */
void encode(O o, JsonObject j) { j.add(field.name(), field.codec().encodeStart(JsonOps.INSTANCE, getter.apply(o)).getOrThrow()); }
Object decode(JsonObject j) {
JsonElement v = j.get(field.name());
if (v == null && field.dflt() == null) throw new IllegalStateException("No key " + field.name());
return v == null ? field.dflt() : field.codec().parse(JsonOps.INSTANCE, v).getOrThrow();
}
static <O> Codec<O> build(List<RecordCodecBuilder<O, ?>> fs, Function<Object[], O> make) {
return new Codec<>(o -> {
JsonObject j = new JsonObject();
fs.forEach(f -> f.encode(o, j));
return j;
}, j -> make.apply(fs.stream().map(f -> f.decode(j.getAsJsonObject())).toArray()));
}
public static final class Instance<O> {
/**
 * Only the seven-field group exists here; DataFixerUpper offers group for one to sixteen fields.
 */
public <A, B, C, D, E, F, G> P7<O, A, B, C, D, E, F, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g) {
return new P7<>(List.of(a, b, c, d, e, f, g));
}
}
public record P7<O, A, B, C, D, E, F, G>(List<RecordCodecBuilder<O, ?>> fields) {
public Codec<O> apply(Instance<O> i, Function7<A, B, C, D, E, F, G, O> fn) {
return build(fields, x -> fn.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3], (E) x[4], (F) x[5], (G) x[6]));
}
}
}
