// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.network;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import static net.neoforged.neoforge.network.registration.PayloadRegistrar.*;
public final class PacketDistributor {
public static void sendToServer(CustomPacketPayload p, CustomPacketPayload... more) { send(true, mc().serverPlayer, p, more); }
public static void sendToAllPlayers(CustomPacketPayload p, CustomPacketPayload... more) { send(false, mc().serverPlayer, p, more); }
static Minecraft mc() { return Minecraft.getInstance(); }
public static void sendToPlayer(ServerPlayer player, CustomPacketPayload p, CustomPacketPayload... more) {
if (mc().serverPlayer == null) mc().serverPlayer = player; // seul ce joueur a un client ; à défaut, le premier servi
if (player == mc().serverPlayer) send(false, player, p, more);
}
@SuppressWarnings("unchecked")
static void send(boolean toServer, ServerPlayer player, CustomPacketPayload p, CustomPacketPayload... more) {
if (player == null) return;
var h = (IPayloadHandler<CustomPacketPayload>) (toServer ? TO_SERVER : TO_CLIENT).get(p.type());
if (h == null) throw new IllegalStateException("Unregistered payload " + p.type().id());
// Unlike NeoForge, the handler is called directly with no encoding or network, and only the one
// remembered player is ever reached.
h.handle(p, () -> player);
for (var q : more) send(toServer, player, q);
}
}
