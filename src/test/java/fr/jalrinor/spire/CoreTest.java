/*
 * Checks the mod on a running server and client provided by HostTest. It covers startup without
 * logged errors, progress surviving a restart, who may choose the tower, travel through the runic
 * screen, the summit choice, and fog freezing distant mobs. start replaces the shared server, so
 * the tests that call it see data loaded afresh.
 */
package fr.jalrinor.spire;

import static org.junit.jupiter.api.Assertions.*;

import fr.jalrinor.spire.client.*;
import fr.jalrinor.spire.data.*;
import fr.jalrinor.spire.net.*;
import java.io.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class CoreTest extends HostTest {
    final Minecraft mc = Minecraft.getInstance();

    /**
     * Stops the current server before replacing it; the world name picks a directory under dir,
     * and the seed is fixed at 42.
     */
    void start(String world) {
        server.stop();
        server = new MinecraftServer(dir.resolve(world), 42L);
        server.start();
    }

    /**
     * Gives the Spire instance under the player, or 0 anywhere else, matching TravelPayload's use
     * of 0 for the ground.
     */
    int here(ServerPlayer p) { return Spire.inSpire(p) ? Spire.floorAt(p.getX(), p.getZ()) : 0; }

    /**
     * Clicks one pixel inside the top-left corner of the i-th child of the open screen, so i
     * follows the screen's child order.
     */
    void button(int i) {
        AbstractWidget b = (AbstractWidget) mc.screen.children().get(i);
        mc.screen.mouseClicked(b.x + 1, b.y + 1, 0);
    }

    // rangée du haut de l'écran runique, de gauche à droite
    void topRow() { for (int x = 0; x < 427 && mc.screen != null; x += 2) mc.screen.mouseClicked(x, 50, 0); }

    @Test
    void modLoadsAndServerStarts() {
        // System.err is restored in finally, so a failing start still leaves error output working
        // for later tests.
        var err = System.err;
        var log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try { start("fresh"); } finally { System.setErr(err); }
        assertFalse(log.toString().contains("ERROR"));
        assertSame(SpireCore.SEAL.get(), BuiltInRegistries.BLOCK.get(SpireCore.id("seal")));
        assertTrue(SpireWorld.get(server).towerBuilt());
        assertNotNull(server.getLevel(SpireCore.SPIRE));
    }

    /**
     * Both state helpers list the persisted fields in a fixed order so a single assertEquals
     * compares them all; a field that is saved but missing here goes untested.
     */
    static List<Object> state(SpireWorld w) {
        return List.of(w.towerType, w.baseY, w.towerVersion, w.floorVersion, w.built, w.reserves, w.reservePools,
                w.reserveDay, w.thawed, w.solvedMax, w.eveil, w.ascension, w.record, w.recordName, w.firstEnter,
                w.hintStage, w.holograms, w.recordHologram, w.trialSolved, w.slots);
    }

    static List<Object> state(SpirePlayer d) {
        return List.of(d.maxFloor, d.solved, d.seqFloor, d.seqIndex, d.returnFloor, d.reachedHigh, d.ascension);
    }

    @Test
    void progressSurvivesSaveAndLoad() {
        ServerPlayer p = join("ann", false);
        SpireWorld w = SpireWorld.get(server);
        var u = UUID.randomUUID();
        w.towerType = "horloge"; w.solvedMax = 7; w.eveil = 2; w.ascension = 1; w.record = 12; w.recordName = "ann";
        w.recordHologram = u; w.thawed = w.reservePools = true; w.reserveDay = 5; w.built.add(1005); w.trialSolved.add(3);
        w.firstEnter.put(3, 77L); w.hintStage.put(3, 2); w.holograms.put(3, u); w.slots.put(u, 2); w.setDirty();
        SpirePlayer d = Spire.data(p);
        d.maxFloor = 23; d.solved.add(10); d.seqFloor = 12; d.seqIndex = 1; d.returnFloor = 17;
        d.reachedHigh = true; d.ascension = 1;
        start("world");
        // w still holds the values set before the restart, so comparing it with the reloaded
        // SpireWorld shows that each field was saved and read back.
        assertEquals(state(w), state(SpireWorld.get(server)));
        assertEquals(state(d), state(Spire.data(server.getPlayerList().placeNewPlayer(p.getGameProfile()))));
    }

    @Test
    void operatorChoosesTowerOthersCannot() {
        SpireWorld w = SpireWorld.get(server);
        join("bob", false);
        PacketDistributor.sendToServer(new ChooseTowerPayload("horloge")); // forgé par un non-opérateur
        assertEquals(List.of("", true), List.of(w.towerType, mc.screen == null));
        // Clearing mc.serverPlayer lets the next join bind the client to the operator, and button
        // 0 then clicks the first choice on the opened screen.
        mc.serverPlayer = null; // le client passe à l'opérateur
        join("ann", true);
        button(0);
        assertEquals("horloge", w.towerType);
    }

    @Test
    void runicPillsMoveThePlayer() {
        ServerPlayer p = join("ann", true);
        Spire.data(p).maxFloor = 12; // destinations 0, 1, 5, 11
        p.teleportTo(server.overworld(), 0.5, SpireWorld.get(server).baseY + 1, -3.5, 0, 0); // porte de la tour
        server.tick(1);
        topRow(); // le sol, inactif hors de la Spire, puis l'étage 1
        assertEquals(1, here(p));
        Spire.openRunic(p);
        topRow(); // le sol
        assertEquals(0, here(p));
        // Floor 20 is not among the destinations for maxFloor 12, so canTravelTo refuses it and p
        // stays on the ground.
        PacketDistributor.sendToServer(new TravelPayload(20)); // hors destinations
        assertEquals(0, here(p));
    }

    @Test
    void summitAscendOrStay() {
        SpireWorld w = SpireWorld.get(server);
        ServerPlayer p = join("ann", true);
        // Button 1 leaves ascension at 0 and p on floor 101; a second visit with button 0 raises
        // ascension to 1 and moves p to instance 1.
        run(p, "spire floor 101");
        button(1); // rester
        assertNull(mc.screen);
        assertEquals(List.of(0, 101), List.of(w.ascension, here(p)));
        run(p, "spire floor 101");
        button(0); // monter
        assertEquals(List.of(1, 1), List.of(w.ascension, here(p)));
    }

    @Test
    void fogFollowsServerAndFreezesFarMobs() {
        run(join("ann", true), "spire fog 3");
        assertEquals(3, ClientHooks.solvedMax);
        ClientLevel cl = new ClientLevel(Level.OVERWORLD);
        var g = SpireCore.GUARDIAN.get();
        var near = g.create(cl);
        var far = g.create(cl);
        near.setPos(140, 64, 0); // rayon 96 + 3 × 16 = 144
        far.setPos(150, 64, 0);
        cl.entities.addAll(List.of(near, far));
        cl.tick();
        // Only near ticks: with fog 3 the radius is 144, so x 140 is inside and x 150 is outside,
        // leaving far's tickCount at 0.
        assertEquals(List.of(1, 0), List.of(near.tickCount, far.tickCount));
    }
}
