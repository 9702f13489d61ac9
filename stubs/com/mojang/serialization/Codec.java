// Stand-in of DataFixerUpper.
package com.mojang.serialization;
import com.google.gson.*;
import java.util.*;
import java.util.function.*;
public class Codec<A> {
public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);
public static final Codec<Boolean> BOOL = new Codec<>(JsonPrimitive::new, JsonElement::getAsBoolean);
public static final Codec<String> STRING = new Codec<>(JsonPrimitive::new, JsonElement::getAsString);
final Function<A, JsonElement> enc; final Function<JsonElement, A> dec;
public Codec(Function<A, JsonElement> enc, Function<JsonElement, A> dec) { this.enc = enc; this.dec = dec; }
public Codec<List<A>> listOf() {
return new Codec<>(l -> {
JsonArray a = new JsonArray();
l.forEach(x -> a.add(enc.apply(x)));
return a;
}, j -> {
List<A> l = new ArrayList<>();
j.getAsJsonArray().forEach(x -> l.add(dec.apply(x)));
return l;
});
}
public MapCodec<A> fieldOf(String n) { return new MapCodec<>(n, this, null); }
public MapCodec<A> optionalFieldOf(String n, A dflt) { return new MapCodec<>(n, this, dflt); }
/**
 * The ops argument is ignored and this stub always encodes to Gson JSON, while DataFixerUpper
 * encodes through whatever DynamicOps it is given.
 */
public DataResult<JsonElement> encodeStart(JsonOps o, A v) { return DataResult.of(() -> enc.apply(v)); }
public DataResult<A> parse(JsonOps o, JsonElement j) { return DataResult.of(() -> dec.apply(j)); }
}
