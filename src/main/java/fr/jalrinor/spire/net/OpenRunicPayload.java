/*
 * Sends the runic screen's data to the client: the floor destinations, the current floor and the
 * return floor, all as var-ints. handle passes them straight to ClientHooks.openRunic.
 */
package fr.jalrinor.spire.net;

import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.client.ClientHooks;

import java.util.List;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Serveur → client : ouvre l'écran runique (destinations, étage actuel, étage de retour). */
public record OpenRunicPayload(List<Integer> floors, int here, int ret) implements CustomPacketPayload {
    public static final Type<OpenRunicPayload> TYPE = new Type<>(SpireCore.id("open_runic"));
    /**
     * The list codec writes the element count and then each floor as a var-int, so small floors
     * such as 1 or 11 take one byte each.
     */
    public static final StreamCodec<ByteBuf, OpenRunicPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()), OpenRunicPayload::floors,
            ByteBufCodecs.VAR_INT, OpenRunicPayload::here,
            ByteBufCodecs.VAR_INT, OpenRunicPayload::ret, OpenRunicPayload::new);

    @Override public Type<OpenRunicPayload> type() { return TYPE; }

    public static void handle(OpenRunicPayload m, IPayloadContext ctx) {
        ClientHooks.openRunic(m.floors, m.here, m.ret);
    }
}
