/*
 * Carries a player's tower choice to the server as one UTF-8 string. handle acts on exactly two
 * values and ignores any other. "horloge" records the world's tower type once, and only for a
 * permission-level-2 player or the singleplayer owner. "ascend:horloge" starts an ascension only
 * when the sender is in the Spire on a cell that Floors.floor reports as floor 101.
 */
package fr.jalrinor.spire.net;

import fr.jalrinor.spire.Spire;
import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.data.Floors;
import fr.jalrinor.spire.data.SpireWorld;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Choix de tour → serveur : "horloge" (premier choix) ou "ascend:horloge" (au sommet). */
public record ChooseTowerPayload(String choice) implements CustomPacketPayload {
    public static final Type<ChooseTowerPayload> TYPE = new Type<>(SpireCore.id("choose_tower"));
    public static final StreamCodec<ByteBuf, ChooseTowerPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.STRING_UTF8, ChooseTowerPayload::choice, ChooseTowerPayload::new);

    @Override public Type<ChooseTowerPayload> type() { return TYPE; }

    public static void handle(ChooseTowerPayload m, IPayloadContext ctx) {
        // Drops anything not sent by a server-side player and binds p for the checks below.
        if (!(ctx.player() instanceof ServerPlayer p)) return;
        if ("horloge".equals(m.choice)) {
            SpireWorld w = SpireWorld.get(p.getServer());
            // Une seule fois, par qui peut choisir (comme onLogin).
            if (w.towerType.isEmpty() && (p.hasPermissions(2) || p.getServer().isSingleplayerOwner(p.getGameProfile()))) {
                // setDirty is called right after the change so the new tower type is included when
                // the world data is next saved.
                w.towerType = "horloge"; w.setDirty();
            }
        } else if ("ascend:horloge".equals(m.choice) && Spire.inSpire(p)
                && Floors.floor(Spire.floorAt(p.getX(), p.getZ())) == 101) Spire.startAscension(p.getServer(), p); // au sommet
    }
}
