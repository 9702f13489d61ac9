// Stand-in of brigadier.
package com.mojang.brigadier.context;
public record CommandContext<S>(S getSource, java.util.Map<String, Object> arguments) {
/**
 * A missing name gives null here, where brigadier throws IllegalArgumentException.
 */
public <V> V getArgument(String name, Class<V> c) { return c.cast(arguments.get(name)); }
}
