/*
 * Client request to move a player. Floor 0 sends them to the ground. Any other floor is used only
 * if Spire.data(p).canTravelTo accepts it, and a refused value is dropped without a reply.
 */
package fr.jalrinor.spire.net;

import fr.jalrinor.spire.Spire;
import fr.jalrinor.spire.SpireCore;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Écran runique → serveur : voyage vers un étage (0 = le sol). */
public record TravelPayload(int floor) implements CustomPacketPayload {
    public static final Type<TravelPayload> TYPE = new Type<>(SpireCore.id("travel"));
    public static final StreamCodec<ByteBuf, TravelPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.VAR_INT, TravelPayload::floor, TravelPayload::new);

    @Override public Type<TravelPayload> type() { return TYPE; }

    public static void handle(TravelPayload m, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer p)) return;
        // Floor 0 is tested first, so returning to the ground never goes through canTravelTo.
        if (m.floor == 0) Spire.sendToGround(p);
        // hors des destinations : ignoré
        else if (Spire.data(p).canTravelTo(m.floor)) Spire.sendToFloor(p, m.floor);
    }
}
