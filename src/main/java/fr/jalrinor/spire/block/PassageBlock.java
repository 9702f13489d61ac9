package fr.jalrinor.spire.block;

import fr.jalrinor.spire.Spire;
import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.data.Floors;
import fr.jalrinor.spire.data.SpirePlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Passage d'étage, bloc traversable : mène plus haut quand l'étage est résolu, sinon ouvre l'écran runique. */
public class PassageBlock extends Block {

    /** Dernière ouverture de l'écran runique par joueur (tick serveur) : au plus une toutes les 3 s. */
    private static final Map<UUID, Integer> OPENED = new HashMap<>();
    /** Dernière lecture par joueur {tick, signal} : une suite avance d'une valeur par entrée ou par changement. */
    private static final Map<UUID, int[]> LAST_SIGNAL = new HashMap<>();

    public PassageBlock(BlockBehaviour.Properties props) { super(props); }

    /** Dans l'Overworld (porte de la tour) ; dans la Spire, c'est le tick qui appelle use. */
    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level.dimension() == Level.OVERWORLD && level instanceof ServerLevel sl && entity instanceof ServerPlayer p)
            use(sl, pos, p);
    }

    public void use(ServerLevel level, BlockPos pos, ServerPlayer p) {
        // 1. Hors de la Spire : porte de la tour.
        if (level.dimension() != SpireCore.SPIRE) { runic(p); return; }
        int inst = Spire.floorAt(pos.getX(), pos.getZ());
        int f = Floors.floor(inst);
        SpirePlayer d = Spire.data(p);
        // 2. Étage déjà résolu : on monte.
        if (d.hasSolved(f)) { Spire.sendToFloor(p, f + 1); return; }
        Floors.Floor def = Floors.get(inst);
        // 3. Sanctuaire, 4. énigme dont la réponse est remplie : résolu, puis on monte.
        if (def != null && (def.kind() == Floors.Kind.SANCTUARY
                || def.kind() == Floors.Kind.RIDDLE && met(level, pos, p, d, inst, def.answer()))) {
            Spire.solve(p, inst);
            Spire.sendToFloor(p, f + 1);
            return;
        }
        // 5. Sinon l'écran runique, pour pouvoir toujours repartir.
        runic(p);
    }

    private static void runic(ServerPlayer p) {
        int now = p.getServer().getTickCount();
        Integer last = OPENED.get(p.getUUID());
        // Un monde rouvert repart de 0 ticks : une date à venir est périmée.
        if (last != null && last <= now && now - last < 60) return;
        OPENED.put(p.getUUID(), now);
        Spire.openRunic(p);
    }

    /** La réponse de l'étage est-elle remplie à ce passage ? */
    private static boolean met(ServerLevel level, BlockPos pos, ServerPlayer p, SpirePlayer d, int inst, Floors.Answer a) {
        if (a == null || "high".equals(a.condition()) && !d.reachedHigh) return false;
        boolean seq = a.sequence();
        if (seq && (d.seqFloor != inst || d.seqIndex >= a.stepCount())) { d.seqFloor = inst; d.seqIndex = 0; }
        int i = seq ? d.seqIndex : 0;
        if (a.needsItem()) {
            // La pièce en main doit correspondre à l'étape ; elle est consommée.
            Floors.Step s = a.steps().get(i);
            ItemStack st = p.getMainHandItem();
            if (!s.matches(st)) return false;
            st.shrink(s.count());
        } else {
            int sig = level.getBestNeighborSignal(pos);
            if ("pulse".equals(a.type())) return sig > 0;
            if ("signal".equals(a.type())) return sig == a.signals().get(0);
            if (!"signal_seq".equals(a.type())) return false;
            // Une valeur par entrée (ou par changement sur place) ; une mauvaise fait recommencer.
            int now = p.getServer().getTickCount();
            int[] last = LAST_SIGNAL.put(p.getUUID(), new int[]{now, sig});
            if (sig == 0 || last != null && last[0] <= now && now - last[0] <= 10 && last[1] == sig) return false;
            if (sig != a.signals().get(i)) { d.seqIndex = 0; progress(p, d, a); return false; }
        }
        if (!seq) return true;
        if (++d.seqIndex < a.stepCount()) { progress(p, d, a); return false; }
        d.seqFloor = 0;
        d.seqIndex = 0;
        return true;
    }

    private static void progress(ServerPlayer p, SpirePlayer d, Floors.Answer a) {
        p.displayClientMessage(Component.translatable("spire_core.msg.seq", d.seqIndex, a.stepCount())
                .withStyle(ChatFormatting.AQUA), true);
    }
}
