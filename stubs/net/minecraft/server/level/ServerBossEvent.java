// Stand-in of Minecraft/NeoForge.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
public class ServerBossEvent extends BossEvent {
final Set<ServerPlayer> players = new LinkedHashSet<>(); float progress = 1;
/**
 * Name, colour and overlay are dropped, and nothing reaches the players' screens.
 */
public ServerBossEvent(Component name, BossBarColor c, BossBarOverlay o) {}
public void setDarkenScreen(boolean b) {}
public void setProgress(float p) { progress = p; }
public void addPlayer(ServerPlayer p) { players.add(p); }
public void removePlayer(ServerPlayer p) { players.remove(p); }
public void removeAllPlayers() { players.clear(); }
public Collection<ServerPlayer> getPlayers() { return players; }
}
