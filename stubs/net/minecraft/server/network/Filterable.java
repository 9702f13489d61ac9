// Stand-in of Minecraft/NeoForge.
package net.minecraft.server.network;
import java.util.*;
public record Filterable<T>(T raw, Optional<T> filtered) {
public static <T> Filterable<T> passThrough(T t) { return new Filterable<>(t, Optional.empty()); }
}
