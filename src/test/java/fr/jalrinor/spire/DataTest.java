/*
 * Checks saved and loaded data: the gates bridge reacting to other loaded mods, floor kinds and
 * randomizing, item matching for answer steps, and a player's travel destinations. restart()
 * reopens the same world so only saved data is read back. all(), ok() and gates() turn floors,
 * stacks and bridge state into plain values the assertions compare.
 */
package fr.jalrinor.spire;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import fr.jalrinor.forgottengates.DaysGates;
import fr.jalrinor.spire.data.*;
import fr.jalrinor.spire.data.Floors.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.IntStream;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import org.junit.jupiter.api.Test;

class DataTest extends HostTest {
    DaysGates.Data restart() {
        server.stop();
        server = new MinecraftServer(dir.resolve("world"), 42L);
        server.start();
        return DaysGates.data(server);
    }

    /**
     * Floors 1 to 100 offset by slot times Floors.SLOT; slot 0 gives floors 1 to 100 themselves.
     */
    static List<Floor> all(int slot) {
        return IntStream.rangeClosed(1, 100).mapToObj(n -> Floors.get(n + Floors.SLOT * slot)).toList();
    }

    /**
     * The stack is named only when name is non-null, then tested against the floor's first answer
     * step.
     */
    static boolean ok(int floor, Item it, int n, String name) {
        var s = new ItemStack(it, n);
        if (name != null) s.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return Floors.get(floor).answer().steps().get(0).matches(s);
    }

    List<Object> gates(DaysGates.Data g) {
        return List.of(g.days, g.adv, g.setupDone, server.getCommands().getDispatcher().getRoot().getChild("gates") != null);
    }

    @Test
    void gatesBridgeSealsLoadedMods() throws Exception {
        Path cfg = dir.resolve("config/spire_core_gates.json");
        var st = ModLoader.json("spire_core_data/gates.json").getAsJsonObject("strates");
        var o = JsonParser.parseString(Files.readString(cfg)).getAsJsonObject();
        assertEquals(st, o.get("strates")); // écrit depuis le défaut
        o.getAsJsonObject("strates").remove("waystones"); // retiré par l'utilisateur
        Files.writeString(cfg, o.toString());
        var g = DaysGates.data(server);
        // Marked dirty so the extra adv entry is saved and the restart shows what becomes of it.
        g.adv.put("other", "x"); g.setDirty();
        // Registers gates at every command registration, so a false fourth value means something
        // removed it afterwards.
        java.util.function.Consumer<RegisterCommandsEvent> l = e -> e.getDispatcher().register(Commands.literal("gates"));
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, l);
        var mods = List.of("create", "waystones", "other", "forgotten_gates");
        try {
            mods.subList(0, 3).forEach(ModList.get()::add);
            assertEquals(List.of(Map.of(), Map.of("other", "x"), false, true), gates(restart())); // sans le mod
            ModList.get().add("forgotten_gates");
            // With forgotten_gates added, each loaded mod gets 0 in days, the adv entry for other
            // gives way to create mapped to strate_2, and the command disappears.
            var want = List.of(Map.of("create", 0, "waystones", 0, "other", 0), Map.of("create", "spire_core:strate_2"), true, false);
            assertEquals(want, gates(g = restart()));
            // Saving clears the dirty flag, so a join that changed anything would leave g dirty.
            server.overworld().getDataStorage().save();
            join("ann", false); // second passage : rien ne change
            assertEquals(want, gates(g));
            assertFalse(g.isDirty());
        } finally {
            // ModList and the event bus outlive this server, so they are restored even when an
            // assertion fails.
            mods.forEach(ModList.get()::remove);
            NeoForge.EVENT_BUS.unregister(l);
        }
    }

    @Test
    void floorsLoadVaryAndRandomize() {
        List<Floor> base = all(0), v = all(2);
        // Multiples of 10 are guardians, numbers ending in 5 sanctuaries, the rest riddles: 20, 15
        // and 14 give one of each.
        for (Floor f : base) assertEquals(f.number() % 10 == 0 ? Kind.GUARDIAN
                : f.number() % 10 == 5 ? Kind.SANCTUARY : Kind.RIDDLE, f.kind());
        assertNotEquals(all(1), v);
        Floors.randomize(7, 1);
        Floors.randomize(42, 0);
        // Reseeding slot 0 with 42 gives back the floors loaded at start, and neither call changes
        // slot 2.
        assertEquals(List.of(base, v), List.of(all(0), all(2)));
        for (int s = 0; s < 20; s++) {
            Floors.randomize(s, s % 3);
            String prev = "";
            // prev is read before the assignment, so each riddle floor above 1 must differ in
            // trial from the previous one checked; the first is compared with the empty string.
            for (Floor f : all(0))
                if (f.kind() == Kind.RIDDLE && f.number() > 1) assertNotEquals(prev, prev = f.trial());
        }
        Floors.randomize(42, 0);
        assertEquals(List.of(0, 1, 3, 9, 3), List.of(Floors.strate(10, 0), Floors.strate(11, 0), Floors.strate(15, 1),
                Floors.strate(95, 3), Floors.strate(2037)));
    }

    @Test
    void stepMatchesItemCountAndName() {
        // Lowercase horloge matches, so case is not compared.
        assertTrue(ok(8, Items.CLOCK, 1, "Clock") && ok(8, Items.CLOCK, 1, "horloge")); // « Horloge »
        assertTrue(ok(14, Items.TORCH, 2, "Torch") && ok(18, Items.LANTERN, 1, "lantern"));
        assertTrue(ok(6, Items.GOLD_INGOT, 3, null) && ok(11, Items.CLOCK, 1, null)); // ×3 ; repli
        assertFalse(ok(8, Items.CLOCK, 1, null) || ok(8, Items.CLOCK, 1, "Montre") || ok(8, Items.COMPASS, 1, "Horloge"));
        // Floor 14 wants two torches and floor 6 three ingots; one fewer fails.
        assertFalse(ok(14, Items.TORCH, 1, "Torche") || ok(6, Items.GOLD_INGOT, 2, null));
    }

    @Test
    void destinationsFollowTheirRule() {
        SpirePlayer d = new SpirePlayer();
        d.maxFloor = 23;
        d.solved.addAll(List.of(10, 20));
        d.returnFloor = 30; // au-delà de l'étage max
        // 30 exceeds maxFloor 23 and is left out, so the list stops at 21.
        assertEquals(List.of(0, 1, 5, 10, 11, 15, 20, 21), d.destinations());
        d.returnFloor = 17;
        assertEquals(List.of(0, 1, 5, 10, 11, 15, 17, 20, 21), d.destinations());
        assertFalse(d.canTravelTo(12) || d.canTravelTo(30) || !d.canTravelTo(17));
    }
}
