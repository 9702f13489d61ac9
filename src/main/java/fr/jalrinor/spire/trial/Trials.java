package fr.jalrinor.spire.trial;

import fr.jalrinor.spire.Spire;
import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.data.Floors;
import fr.jalrinor.spire.data.SpireWorld;
import fr.jalrinor.spire.tower.FloorBuilder;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Salles des Épreuves : but à atteindre, saut interdit hors des épreuves de déplacement. */
public final class Trials {
    private Trials() {}

    private static final ResourceLocation NO_JUMP = SpireCore.id("no_jump");
    /** Joueurs privés de saut par les épreuves (état en mémoire). */
    private static final Set<UUID> GROUNDED = new HashSet<>();

    public static void reset() { GROUNDED.clear(); }

    public static void tick(MinecraftServer server) {
        SpireWorld w = SpireWorld.get(server);
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            int inst = Spire.inSpire(p) ? Spire.floorAt(p.getX(), p.getZ()) : 0;
            boolean hall = inst > 0 && FloorBuilder.hasHall(inst);
            // But atteint : le joueur se tient sur le bloc but (ou dedans, pour une plaque).
            if (hall && !w.trialSolved.contains(inst)) {
                BlockPos g = FloorBuilder.goal(inst), b = p.blockPosition();
                if (b.equals(g.above()) || b.equals(g)) {
                    w.trialSolved.add(inst);
                    w.setDirty();
                    p.sendSystemMessage(Component.translatable("spire_core.msg.trial").withStyle(ChatFormatting.GOLD));
                }
            }
            // Pas de saut dans la salle d'une épreuve qui n'est pas de déplacement.
            if (hall && !Floors.traversal(Floors.get(inst).trial()) && FloorBuilder.inHall(inst, p.getX(), p.getY(), p.getZ())) {
                AttributeInstance a = p.getAttribute(Attributes.JUMP_STRENGTH);
                if (a != null && !a.hasModifier(NO_JUMP))
                    a.addTransientModifier(new AttributeModifier(NO_JUMP, -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
                GROUNDED.add(p.getUUID());
            } else if (GROUNDED.remove(p.getUUID())) clearNoJump(p);
        }
    }

    public static void clearNoJump(ServerPlayer p) {
        AttributeInstance a = p.getAttribute(Attributes.JUMP_STRENGTH);
        if (a != null) a.removeModifier(NO_JUMP);
    }
}
