// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.server.network;
import java.util.*;
public record Filterable<T>(T raw, Optional<T> filtered) {
public static <T> Filterable<T> passThrough(T t) { return new Filterable<>(t, Optional.empty()); }
}
