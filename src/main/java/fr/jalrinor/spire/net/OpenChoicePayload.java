/*
 * Tells the client to open the choice screen. One boolean says whether it is the summit variant,
 * and handle forwards it to ClientHooks.openChoice.
 */
package fr.jalrinor.spire.net;

import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.client.ClientHooks;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Serveur → client : ouvre l'écran de choix (premier usage, ou au sommet). */
public record OpenChoicePayload(boolean summit) implements CustomPacketPayload {
    /**
     * Two shared instances cover both possible values, so senders need not build new ones:
     * INSTANCE is the first-use screen, SUMMIT the summit one.
     */
    public static final OpenChoicePayload INSTANCE = new OpenChoicePayload(false);
    public static final OpenChoicePayload SUMMIT = new OpenChoicePayload(true);
    public static final Type<OpenChoicePayload> TYPE = new Type<>(SpireCore.id("open_choice"));
    public static final StreamCodec<ByteBuf, OpenChoicePayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.BOOL, OpenChoicePayload::summit, OpenChoicePayload::new);

    @Override public Type<OpenChoicePayload> type() { return TYPE; }

    /**
     * Runs on the receiving client; the context argument is not used.
     */
    public static void handle(OpenChoicePayload m, IPayloadContext ctx) {
        ClientHooks.openChoice(m.summit);
    }
}
