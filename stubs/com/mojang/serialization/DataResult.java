// Stand-in of DataFixerUpper.
package com.mojang.serialization;
import java.util.*;
import java.util.function.*;
public record DataResult<R>(Optional<R> result, String message) {
static <R> DataResult<R> of(Supplier<R> s) {
try { return new DataResult<>(Optional.of(s.get()), null); } catch (RuntimeException e) { return new DataResult<>(Optional.empty(), String.valueOf(e)); }
}
public R getOrThrow() { return result.orElseThrow(() -> new IllegalStateException(message)); }
}
