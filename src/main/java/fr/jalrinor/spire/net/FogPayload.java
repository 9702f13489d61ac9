/*
 * Sends three fog values from server to client, two var-ints then a boolean, and passes them
 * unchanged to ClientHooks.setFog on receipt.
 */
package fr.jalrinor.spire.net;

import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.client.ClientHooks;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Serveur → client : valeurs du brouillard (active = monde figé). */
public record FogPayload(int solvedMax, int eveil, boolean active) implements CustomPacketPayload {
    public static final Type<FogPayload> TYPE = new Type<>(SpireCore.id("fog"));
    /**
     * The codec's field order must match the constructor parameters; since solvedMax and eveil are
     * both var-ints, swapping them would exchange their values without any error.
     */
    public static final StreamCodec<ByteBuf, FogPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, FogPayload::solvedMax,
            ByteBufCodecs.VAR_INT, FogPayload::eveil,
            ByteBufCodecs.BOOL, FogPayload::active, FogPayload::new);

    @Override public Type<FogPayload> type() { return TYPE; }

    public static void handle(FogPayload m, IPayloadContext ctx) {
        ClientHooks.setFog(m.solvedMax, m.eveil, m.active);
    }
}
