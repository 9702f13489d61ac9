/*
 * Plays the tower through an operator player: op() joins and places them with the spire floor
 * command, pass() puts an item in hand, stands them on a floor's passage block and runs five
 * ticks, and sp(), d() and here() read the spire level, the player's record and the floor under
 * them. Tests cover passages, reopening the world, trial doors and jumping, the guardian, death
 * and falls, timed hints, the summit and the codex book.
 */
package fr.jalrinor.spire;

import static org.junit.jupiter.api.Assertions.*;

import fr.jalrinor.spire.client.*;
import fr.jalrinor.spire.data.*;
import fr.jalrinor.spire.entity.SpireBoss;
import fr.jalrinor.spire.event.SpireEvents;
import fr.jalrinor.spire.tower.FloorBuilder;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class GameTest extends HostTest {
    ServerPlayer p;

    ServerLevel sp() { return Spire.spireLevel(server); }
    SpirePlayer d() { return Spire.data(p); }
    /**
     * The floor comes from x and z only, so height plays no part.
     */
    int here() { return Spire.floorAt(p.getX(), p.getZ()); }

    /** Le joueur opérateur tient le client ; l'écran de choix du premier login est fermé. */
    void op(String floor) {
        p = join("A", true);
        Minecraft.getInstance().screen = null;
        run(p, "spire floor " + floor);
    }

    /** Entre dans le passage de l'étage (le tick le déclenche tous les 5 ticks). */
    void pass(int f, Item hand) {
        p.setItemInHand(InteractionHand.MAIN_HAND, hand == null ? ItemStack.EMPTY : new ItemStack(hand));
        BlockPos b = FloorBuilder.passage(f);
        // Adding .5 centres the player on the passage block.
        p.teleportTo(sp(), b.getX() + .5, b.getY(), b.getZ() + .5, 0, 0);
        server.tick(5);
    }

    @Test
    void passageSolvesItemSequenceAndSignalFloors() {
        op("1");
        pass(1, null);
        // An empty hand opens the runic screen but does not solve floor 1.
        assertInstanceOf(RunicScreen.class, Minecraft.getInstance().screen);
        assertFalse(d().hasSolved(1));
        pass(1, Items.CLOCK);
        assertTrue(d().hasSolved(1));
        // The right item is used up and the player is moved to floor 2.
        assertTrue(p.getMainHandItem().isEmpty());
        assertEquals(2, here());
        // Suite : torche puis lanterne, une pièce par entrée.
        pass(2, Items.TORCH);
        assertFalse(d().hasSolved(2));
        // The torch is consumed although the floor stays unsolved until the lantern follows.
        assertTrue(p.getMainHandItem().isEmpty());
        pass(2, Items.LANTERN);
        assertEquals(3, here());
        // Signal : 7 attendu, 5 refusé.
        sp().setSignal(FloorBuilder.passage(3), 5);
        pass(3, null);
        assertFalse(d().hasSolved(3));
        sp().setSignal(FloorBuilder.passage(3), 7);
        pass(3, null);
        assertTrue(d().hasSolved(3));
        assertEquals(4, here());
    }

    @Test
    void runicScreenOpensAfterWorldReopen() {
        op("1");
        server.tick(200);
        pass(1, null);
        server.stop();
        server = new MinecraftServer(dir.resolve("world"), 42L);
        server.start();
        // Cleared so the rejoining player takes the client again; operator rights are granted
        // again on the new server.
        Minecraft.getInstance().serverPlayer = null;
        server.getPlayerList().op(p.getGameProfile());
        // Same game profile and UUID, so the player's saved record is loaded back.
        p = server.getPlayerList().placeNewPlayer(p.getGameProfile());
        Minecraft.getInstance().screen = null;
        run(p, "spire rebuild 1"); // l'hôte ne garde pas les blocs
        run(p, "spire floor 1");
        pass(1, null);
        assertInstanceOf(RunicScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void sanctuaryAndSolvedPassagesLeadUp() {
        op("5");
        // Floor 5 is a sanctuary: an empty hand solves it and moves the player up. Marking floor 6
        // solved lets its passage lead up without any item.
        pass(5, null);
        assertEquals(6, here());
        assertTrue(d().hasSolved(5));
        d().solved.add(6);
        pass(6, null);
        assertEquals(7, here());
    }

    @Test
    void trialGoalOpensDoorAndNoJumpInHall() {
        // Starting at 2, the loop picks the first floor with a hall whose trial is not a
        // traversal.
        int f = 2;
        while (!FloorBuilder.hasHall(f) || Floors.traversal(Floors.get(f).trial())) f++;
        op("" + f);
        BlockPos g = FloorBuilder.goal(f).above(), door = FloorBuilder.trialDoor(f).get(0);
        server.tick(20);
        // The door is closed before the goal is reached.
        assertFalse(sp().getBlockState(door).isAir());
        p.teleportTo(sp(), g.getX() + .5, g.getY(), g.getZ() + .5, 0, 0);
        server.tick(20);
        assertTrue(Spire.trialDone(sp(), f));
        assertTrue(sp().getBlockState(door).isAir());
        // Jump strength is 0 in the hall; the floor command moves the player and 0.42 returns one
        // tick later.
        assertEquals(0, p.getAttributeValue(Attributes.JUMP_STRENGTH));
        run(p, "spire floor " + f);
        server.tick(1);
        assertEquals(.42, p.getAttributeValue(Attributes.JUMP_STRENGTH), 1e-9);
    }

    @Test
    void guardianBarDeathAndScaledDamage() throws Exception {
        op("20");
        run(p, "spire floor 20");
        List<SpireBoss> bosses = sp().getEntitiesOfClass(SpireBoss.class, new net.minecraft.world.phys.AABB(FloorBuilder.center(20)));
        assertEquals(1, bosses.size());
        SpireBoss b = bosses.get(0);
        assertEquals("sonneur", b.bossType());
        server.tick(20);
        var f = SpireEvents.class.getDeclaredField("BOSS_BARS");
        f.setAccessible(true);
        // BOSS_BARS is a private static map keyed by boss UUID, read by reflection to check that
        // the player was added to this boss's bar.
        assertTrue(((Map<UUID, ServerBossEvent>) f.get(null)).get(b.getUUID()).getPlayers().contains(p));
        // Projectile du gardien : ×0,8 ; coup direct : plein.
        p.hurt(sp().damageSources().mobProjectile(null, b), 10);
        // From 20 health, the projectile's 10 becomes 8, leaving 12; the direct hit then takes the
        // full 10, leaving 2.
        assertEquals(12, p.getHealth(), 1e-4);
        p.hurt(sp().damageSources().mobAttack(b), 10);
        assertEquals(2, p.getHealth(), 1e-4);
        b.kill();
        assertTrue(d().hasSolved(20));
        assertEquals(2, SpireWorld.get(server).eveil);
    }

    @Test
    void deathVoidAndFallBelowFloor() {
        op("3");
        p.kill();
        assertSame(server.overworld(), p.level());
        assertEquals(27.5, p.getZ());
        assertEquals(3, d().returnFloor);
        assertEquals(p.getMaxHealth(), p.getHealth());
        run(p, "spire floor 4");
        // Void damage of only 4 is enough to send the player out, recording floor 4.
        p.hurt(sp().damageSources().fellOutOfWorld(), 4);
        assertSame(server.overworld(), p.level());
        assertEquals(4, d().returnFloor);
        run(p, "spire floor 6");
        // Y 40 is below the floor; after 20 ticks the player is back at the floor's spawn height.
        p.teleportTo(sp(), p.getX(), 40, p.getZ(), 0, 0);
        server.tick(20);
        assertEquals(FloorBuilder.spawn(6).getY(), p.getY());
    }

    @Test
    void hintsComeOnceEachAt15And30Minutes() {
        op("3");
        run(p, "spire floor 1"); // A est là, sans y être bloqué (max 3)
        ServerPlayer b = join("B", false);
        SpireWorld.get(server).slots.put(b.getUUID(), 0);
        Spire.data(b).maxFloor = 1;
        // At 20 ticks a second, 18 100 ticks is just past 15 minutes and the next 18 000 reach 30
        // minutes 5 seconds, so each player should have one hint, then two.
        server.tick(18_100);
        // Splitting the joined chat on the floor tag and subtracting one counts how often it
        // appears.
        for (ServerPlayer x : List.of(p, b)) assertEquals(1, text(x.chat).split("\\[Étage 1]").length - 1);
        server.tick(18_000);
        for (ServerPlayer x : List.of(p, b)) assertEquals(2, text(x.chat).split("\\[Étage 1]").length - 1);
    }

    @Test
    void summitThawsAndAscensionRedraws() {
        op("2");
        run(p, "spire summit");
        assertTrue(SpireWorld.get(server).thawed);
        assertEquals("Le sommet", Minecraft.getInstance().screen.getTitle().getString());
        d().solved.add(1);
        List<String> before = new ArrayList<>();
        for (int f = 1; f < 100; f++) before.add(Floors.get(f).layout() + Floors.get(f).trial());
        // Ascension redraws the floors, clears solved floors and puts the player back on floor 1.
        run(p, "spire ascension");
        List<String> after = new ArrayList<>();
        for (int f = 1; f < 100; f++) after.add(Floors.get(f).layout() + Floors.get(f).trial());
        assertNotEquals(before, after);
        assertTrue(d().solved.isEmpty());
        assertEquals(1, here());
    }

    @Test
    void codexOnceFollowsProgressAndStrates() {
        op("10");
        var adv = server.getAdvancements();
        assertFalse(p.getAdvancements().getOrStartProgress(adv.get(SpireCore.id("strate_2"))).isDone());
        run(p, "spire floor 11");
        // Posting another login must still leave exactly one written book.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        List<ItemStack> books = p.getInventory().items.stream().filter(s -> s.is(Items.WRITTEN_BOOK)).toList();
        assertEquals(1, books.size());
        // After 100 ticks the book's first page lists floor 11 and strate_2 is done.
        server.tick(100);
        String pages = books.get(0).get(DataComponents.WRITTEN_BOOK_CONTENT).pages().get(0).raw().getString();
        assertTrue(pages.contains("11. Énigme : à résoudre"), pages);
        assertTrue(p.getAdvancements().getOrStartProgress(adv.get(SpireCore.id("strate_2"))).isDone());
    }
}
