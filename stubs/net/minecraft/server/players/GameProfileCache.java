// Stand-in of Minecraft/NeoForge.
package net.minecraft.server.players;
import com.mojang.authlib.*;
import java.util.*;
public class GameProfileCache {
/**
 * Kept in memory, never saved.
 */
final Map<UUID, GameProfile> map = new HashMap<>();
public Optional<GameProfile> get(UUID id) { return Optional.ofNullable(map.get(id)); }
public void add(GameProfile g) { map.put(g.getId(), g); }
}
