/*
 * Drives the spire and groupe commands end to end through HostTest's join and run helpers,
 * checking both the state they change and the replies they return. The first test runs an operator
 * through the spire subcommands in an order where each step relies on the previous one. The second
 * checks invitations and the refusals given inside the Spire level.
 */
package fr.jalrinor.spire;

import static org.junit.jupiter.api.Assertions.*;

import fr.jalrinor.spire.client.ClientHooks;
import fr.jalrinor.spire.data.*;
import fr.jalrinor.spire.entity.SpireBoss;
import fr.jalrinor.spire.tower.FloorBuilder;
import java.util.UUID;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {
    /**
     * Puts the player at 0.5, 80, 0.5 in the given level; the groupe test uses it to switch b
     * between the Spire level and the Overworld before each refusal check.
     */
    void move(ServerPlayer p, ServerLevel l) { p.teleportTo(l, 0.5, 80, 0.5, 0, 0); }

    @Test
    void spireSubcommands() {
        ServerPlayer p = join("Op", true), n = join("Nop", false);
        assertTrue(run(n, "spire info").startsWith("Unknown"));
        SpireWorld w = SpireWorld.get(server);
        ServerLevel sp = Spire.spireLevel(server);
        run(p, "spire floor 1");
        run(p, "spire solve");
        assertTrue(Spire.data(p).hasSolved(1));
        assertEquals(1, w.solvedMax);
        run(p, "spire trial");
        assertTrue(w.trialSolved.contains(1));
        run(p, "spire boss");
        assertEquals(1, sp.getEntitiesOfClass(SpireBoss.class, new net.minecraft.world.phys.AABB(FloorBuilder.center(1))).size());
        run(p, "spire ground");
        assertSame(server.overworld(), p.level());
        assertEquals(1, Spire.data(p).returnFloor);
        // After spire ground the player is in the Overworld, so the second spire boss is refused
        // with the "Va d'abord" reply instead of spawning.
        assertTrue(run(p, "spire boss").startsWith("Va d'abord"));
        assertTrue(run(p, "spire eveil 3").contains("L'Éveil atteint 3"));
        assertEquals(3, w.eveil);
        run(p, "spire eveil 1");
        assertEquals(1, w.eveil);
        run(p, "spire fog 5");
        assertEquals(5, w.solvedMax);
        assertEquals(5, ClientHooks.solvedMax);
        assertTrue(run(p, "spire info").contains("étage max 2"));
        run(p, "spire reset");
        assertEquals(0, Spire.data(p).maxFloor);
        // The hologram id is kept from before rebuildtower so the next assertions can show that a
        // new hologram entity replaced it.
        UUID holo = w.recordHologram;
        assertEquals("Tour reconstruite.", run(p, "spire rebuildtower"));
        assertNotEquals(holo, w.recordHologram);
        assertNotNull(server.overworld().getEntity(w.recordHologram));
        // The first rebuild makes sure floor 2 exists; removing its passage block and rebuilding
        // again checks that a floor already built is still rebuilt.
        run(p, "spire rebuild 2");
        sp.setBlock(FloorBuilder.passage(2), Blocks.AIR.defaultBlockState(), 3);
        run(p, "spire rebuild 2");
        assertSame(SpireCore.PASSAGE.get(), sp.getBlockState(FloorBuilder.passage(2)).getBlock());
    }

    @Test
    void groupeSubcommandsAndRefusals() {
        ServerPlayer a = join("Alice", false), b = join("Bob", true);
        assertTrue(run(b, "groupe rejoindre Alice").contains("Aucune invitation"));
        run(a, "groupe inviter Bob");
        assertTrue(text(b.chat).contains("/groupe rejoindre Alice"));
        move(b, Spire.spireLevel(server));
        // Joining is refused while b is in the Spire level; back in the Overworld the join
        // succeeds, with "group" accepted as well as "groupe".
        assertTrue(run(b, "groupe rejoindre Alice").contains("Impossible depuis"));
        move(b, server.overworld());
        run(b, "group rejoindre Alice");
        assertEquals(Spire.slotOf(a), Spire.slotOf(b));
        String list = run(a, "groupe liste");
        assertTrue(list.contains("Alice") && list.contains("Bob"), list);
        move(b, Spire.spireLevel(server));
        assertTrue(run(b, "groupe quitter").contains("Impossible depuis"));
        move(b, server.overworld());
        run(b, "groupe quitter");
        assertNotEquals(Spire.slotOf(a), Spire.slotOf(b));
        assertTrue(run(b, "groupe quitter").contains("seul"));
        run(b, "spire floor 1");
        assertEquals(1001, Spire.floorAt(b.getX(), b.getZ()));
    }
}
