/*
 * Checks the overworld tower: where it is built on first start and after an older saved version,
 * the water reserves, the rebuild commands, the crouch-to-return countdown, and how spire floors
 * are laid out and found from coordinates. gate() looks for the passage block at x 0, z -4 at a
 * given height, put() sets a block at x 0 with update flag 3 and w() reads the world record.
 */
package fr.jalrinor.spire;

import static fr.jalrinor.spire.tower.FloorBuilder.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import fr.jalrinor.spire.data.SpireWorld;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.*;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import org.junit.jupiter.api.Test;

class TowerTest extends HostTest {
    SpireWorld w() { return SpireWorld.get(server); }
    static boolean is(ServerLevel l, BlockPos p, Block b) { return l.getBlockState(p).is(b); }
    static boolean gate(ServerLevel l, int y) { return is(l, new BlockPos(0, y, -4), SpireCore.PASSAGE.get()); }
    static void put(ServerLevel l, int y, int z, Block b) { l.setBlock(new BlockPos(0, y, z), b.defaultBlockState(), 3); }

    @Test
    void firstStartAndReserves() {
        var ow = server.overworld();
        // On a fresh world the base is at -64 and the gate one block higher at -63, with four
        // reserves.
        assertTrue(w().towerVersion == 4 && w().baseY == -64 && gate(ow, -63) && w().reserves.size() == 4);
        var p = join("a", false);
        BlockPos r = w().reserves.get(0);
        server.tick(100);
        assertTrue(is(ow, r, Blocks.WATER));
        ow.setBlock(r, Blocks.AIR.defaultBlockState(), 3);
        server.tick(100);
        // An emptied reserve is not refilled within 100 ticks, and no message is sent.
        assertTrue(ow.getBlockState(r).isAir() && p.actionBar.isEmpty());
        // 120 000 ticks are five days of 24 000; after that the reserve refills and players are
        // told.
        ow.setDayTime(120_000);
        server.tick(100);
        assertTrue(is(ow, r, Blocks.WATER));
        assertTrue(text(p.actionBar).startsWith("Les réserves"));
        // Au bord du bassin, le seau vide puise l'eau ; à la porte de la tour, il reste refusé.
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.BUCKET));
        // One block up and 1.5 blocks toward negative z from the reserve, both right-click events
        // go through.
        p.teleportTo(r.getX() + 0.5, r.getY() + 1, r.getZ() - 1.5);
        assertFalse(ProtectionTest.no(new RightClickBlock(p, MAIN_HAND, r)) || ProtectionTest.no(new RightClickItem(p, MAIN_HAND)));
        p.teleportTo(0.5, -63, -2.5);
        assertTrue(ProtectionTest.no(new RightClickBlock(p, MAIN_HAND, new BlockPos(0, -63, -4))));
    }

    @Test
    void oldPlansAreReplaced() {
        SpireWorld w = w();
        w.towerVersion = 3; w.floorVersion = 17; w.built.add(2); w.setDirty();
        server.stop();
        // An array so the listener lambda can store the entity it creates.
        Entity[] holo = {null};
        // Au chargement : sol, porte de l'ancien plan, hologramme lu du disque.
        Consumer<ServerStartedEvent> load = e -> {
            var ow = e.getServer().overworld();
            put(ow, 9, 0, Blocks.STONE);
            put(ow, -63, -4, SpireCore.PASSAGE.get());
            holo[0] = new Display.TextDisplay(EntityType.TEXT_DISPLAY, ow);
            holo[0].addTag("spire_core_holo");
            ow.addEntityFromDisk(holo[0]);
        };
        // HIGHEST priority runs this before lower-priority listeners of the same event, so the old
        // blocks and hologram are in place first.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, ServerStartedEvent.class, load);
        // Unregistered right after start so the listener acts on this start only.
        try { server = new MinecraftServer(dir.resolve("world"), 42L); server.start(); }
        finally { NeoForge.EVENT_BUS.unregister(load); }
        var ow = server.overworld();
        // With stone at y 9 the new base lands at 10 and the gate at 11; the old gate at -63 is
        // gone.
        assertTrue(w().towerVersion == 4 && w().baseY == 10 && gate(ow, 11) && !gate(ow, -63));
        assertTrue(holo[0].isRemoved() && w().built.isEmpty() && w().floorVersion == 18);
    }

    @Test
    void rebuildCommands() {
        var op = join("op", true);
        ServerLevel ow = server.overworld(), sp = Spire.spireLevel(server);
        put(ow, 70, 0, Blocks.STONE);
        assertEquals("Tour reconstruite.", run(op, "spire rebuildtower"));
        // Stone at y 70 puts the rebuilt base at 71 and the gate at 72.
        assertTrue(w().baseY == 71 && gate(ow, 72) && !gate(ow, -63));
        Spire.ensureBuilt(server, 3);
        sp.setBlock(passage(3), Blocks.AIR.defaultBlockState(), 3);
        run(op, "spire rebuild 3");
        assertTrue(is(sp, passage(3), SpireCore.PASSAGE.get()));
    }

    @Test
    void crouchingBringsToFoot() {
        var p = join("a", false);
        p.setPos(20.5, -63, 0.5);
        p.setShiftKeyDown(true);
        server.tick(10);
        // Sneaking in mid-air for 10 ticks starts no countdown.
        assertTrue(p.actionBar.isEmpty());
        p.setOnGround(true);
        server.tick(50);
        // Once on the ground, 50 ticks bring five action bar messages counting from 5 down to 1.
        assertEquals(5, p.actionBar.size());
        assertTrue(text(p.actionBar).matches("(?s)Retour au pied.* 5….* 1…"));
        server.tick(10);
        assertTrue(p.getZ() == 27.5 && p.getY() == -63);
    }

    @Test
    void floorsAndFloorAt() {
        var sp = Spire.spireLevel(server);
        for (int i : new int[]{1, 2, 10, 2002}) {
            Spire.ensureBuilt(server, i);
            // Each floor's spawn block centre, fed to floorAt, gives back that floor, including
            // the high floor 2002.
            assertEquals(i, Spire.floorAt(spawn(i).getX() + 0.5, spawn(i).getZ() + 0.5));
        }
        for (BlockPos d : trialDoor(2)) assertTrue(is(sp, d, SpireCore.SEAL.get()));
        assertFalse(sp.getBlockState(goal(2)).isAir());
        assertTrue(is(sp, passage(2), SpireCore.PASSAGE.get()) && passage(2).getX() > trialDoor(2).get(0).getX());
        BlockPos g = passage(1);
        // Floor 1 has no hall, so its passage sits inside the room.
        assertTrue(!hasHall(1) && is(sp, g, SpireCore.PASSAGE.get()) && inRoom(1, g.getX(), g.getY(), g.getZ()));
        // Mur de la salle du gardien.
        assertFalse(sp.getBlockState(center(10).offset(-9, 1, 0)).isAir());
    }
}
