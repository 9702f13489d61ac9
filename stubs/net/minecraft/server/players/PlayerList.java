// Stand-in of Minecraft/NeoForge.
package net.minecraft.server.players;
import com.google.gson.*;
import com.mojang.authlib.*;
import com.mojang.serialization.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.levelgen.*;
import net.neoforged.neoforge.attachment.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import static net.neoforged.neoforge.registries.NeoForgeRegistries.ATTACHMENT_TYPES;
/**
 * Keeps only attachments per player, as JSON in playerdata under the UUID, unlike Minecraft's full
 * player file: placeNewPlayer sets the player on the overworld at x 0.5, z 0.5 and reloads
 * attachments, save writes those with a codec, and without a world path nothing is read or
 * written.
 */
public class PlayerList {
final MinecraftServer server; final List<ServerPlayer> players = new ArrayList<>(); final Set<GameProfile> ops = new HashSet<>();
public final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
public PlayerList(MinecraftServer s) { server = s; }
public List<ServerPlayer> getPlayers() { return players; }
public ServerPlayer getPlayer(UUID id) {
for (ServerPlayer p : players) if (p.getUUID().equals(id)) return p;
return null;
}
public ServerPlayer getPlayerByName(String n) {
for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(n)) return p;
return null;
}
Path file(GameProfile g) { return server.getWorldPath() == null ? null : server.getWorldPath().resolve("playerdata/" + g.getId() + ".json"); }
public ServerPlayer placeNewPlayer(GameProfile g) {
ServerLevel o = server.overworld();
ServerPlayer p = new ServerPlayer(server, o, g);
p.setPos(0.5, o.getHeight(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5);
Path f = file(g);
if (f != null && Files.exists(f)) try {
JsonObject j = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
for (String k : j.keySet()) {
AttachmentType<?> t = ATTACHMENT_TYPES.get(ResourceLocation.parse(k));
if (t != null) p.attachments.put(t, t.codec().parse(JsonOps.INSTANCE, j.get(k)).getOrThrow());
}
} catch (IOException e) { throw new UncheckedIOException(e); }
o.entities.add(p);
players.add(p);
server.getProfileCache().add(g);
NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
return p;
}
public void remove(ServerPlayer p) { save(p); players.remove(p); p.level().entities.remove(p); }
public void save(ServerPlayer p) {
Path f = file(p.getGameProfile());
if (f == null) return;
JsonObject j = new JsonObject();
p.attachments.forEach((t, v) -> {
if (t.codec() != null) j.add(ATTACHMENT_TYPES.getKey(t).toString(), ((Codec<Object>) t.codec()).encodeStart(JsonOps.INSTANCE, v).getOrThrow());
});
try {
Files.createDirectories(f.getParent());
Files.writeString(f, j.toString());
} catch (IOException e) { throw new UncheckedIOException(e); }
}
public void op(GameProfile g) { ops.add(g); }
public boolean isOp(GameProfile g) { return ops.contains(g); }
public void broadcastSystemMessage(Component c, boolean overlay) { players.forEach(p -> p.sendSystemMessage(c)); }
}
