/*
 * Posts protection events straight to the NeoForge bus and checks whether the mod's handlers
 * cancel or shrink them, around the overworld tower and on spire floors. no() reports
 * cancellation, cut() asserts it for several events, use() and noSpawn() post right-clicks and
 * spawn finalization, blast() returns the blocks a detonation still affects and load() offers a
 * hologram entity as if read from disk.
 */
package fr.jalrinor.spire;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.entity.MobSpawnType.*;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.level.GameType.CREATIVE;
import static org.junit.jupiter.api.Assertions.*;

import fr.jalrinor.spire.tower.FloorBuilder;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent.EnderPearl;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.*;
import net.neoforged.neoforge.event.level.BlockEvent.*;
import net.neoforged.neoforge.event.level.ExplosionEvent.Detonate;
import org.junit.jupiter.api.Test;

class ProtectionTest extends HostTest {
    static final IEventBus BUS = net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
    static final BlockState STONE = Blocks.STONE.defaultBlockState(),
            FIRE = Blocks.FIRE.defaultBlockState(), WIRE = Blocks.REDSTONE_WIRE.defaultBlockState();
    /**
     * Cast to ICancellableEvent, so only cancellable events may be passed.
     */
    static boolean no(Event e) { return ((ICancellableEvent) BUS.post(e)).isCanceled(); }
    /**
     * The event's text names the failing case in the message.
     */
    static void cut(boolean c, Event... es) { for (Event e : es) assertEquals(c, no(e), "" + e); }
    static boolean use(ServerPlayer p, Item i, boolean onBlock) {
        p.setItemInHand(MAIN_HAND, new ItemStack(i));
        return no(onBlock ? new RightClickBlock(p, MAIN_HAND, p.blockPosition()) : new RightClickItem(p, MAIN_HAND));
    }
    static boolean noSpawn(ServerLevel l, double x, MobSpawnType t) {
        // A fresh guardian at y 70 and z 0; only x varies.
        return BUS.post(new FinalizeSpawnEvent(SpireCore.GUARDIAN.get().create(l), l, x, 70, 0, t)).isSpawnCancelled();
    }
    static List<BlockPos> blast(ServerLevel l, BlockPos... b) {
        // A mutable copy, since List.of cannot change and handlers drop protected blocks from this
        // list.
        return BUS.post(new Detonate(l, new ArrayList<>(List.of(b)))).getAffectedBlocks();
    }
    static boolean load(ServerLevel l, UUID id, String tag) {
        Entity d = new Display.TextDisplay(EntityType.TEXT_DISPLAY, l);
        d.setUUID(id); d.addTag("spire_core_holo"); d.addTag("spire_core_" + tag);
        // True when the level accepts the entity.
        return l.addEntityFromDisk(d);
    }

    @Test
    void towerRules() {
        var ow = server.overworld();
        var p = join("a", false);
        // in lies inside the protected tower area, out at x 40 outside it.
        BlockPos in = new BlockPos(5, -60, 20), out = new BlockPos(40, -60, 0);
        cut(true, new BreakEvent(ow, in, STONE, p), new EntityPlaceEvent(ow, in, STONE, p), new EnderPearl(p, 5, -60, 20));
        cut(false, new BreakEvent(ow, out, STONE, p), new EnderPearl(p, 40, -60, 0));
        assertTrue(use(p, WATER_BUCKET, false));
        // The refusal is explained on the action bar.
        assertEquals("Cet objet est interdit ici.", text(p.actionBar));
        assertTrue(use(p, ENDER_PEARL, true));
        assertEquals(List.of(out), blast(ow, in, out));
        // Natural spawning is cancelled at x 55, while spawner and command spawns at 57 and 0 go
        // ahead.
        assertTrue(noSpawn(ow, 55, NATURAL));
        assertFalse(noSpawn(ow, 57, SPAWNER) || noSpawn(ow, 0, COMMAND));
        p.setGameMode(CREATIVE);
        // Creative mode lifts the tower rules for breaking, placing, pearls and buckets.
        cut(false, new BreakEvent(ow, in, STONE, p), new EntityPlaceEvent(ow, in, STONE, p), new EnderPearl(p, 5, -60, 20));
        assertFalse(use(p, Items.BUCKET, false));
    }

    @Test
    void spireRules() {
        var p = join("a", false);
        Spire.sendToFloor(p, 3); // étage à signal
        var sp = p.serverLevel();
        BlockPos at = FloorBuilder.spawn(3);
        // Stone cannot be broken or placed on floor 3, and redstone wire is refused on floor 1's
        // spawn but allowed on floor 3.
        cut(true, new BreakEvent(sp, at, STONE, p), new EntityPlaceEvent(sp, at, STONE, p),
                new EntityPlaceEvent(sp, FloorBuilder.spawn(1), WIRE, p));
        cut(false, new BreakEvent(sp, at, FIRE, p), new EntityPlaceEvent(sp, at, WIRE, p));
        for (Item i : new Item[]{FLINT_AND_STEEL, FIRE_CHARGE, Items.BUCKET, ENDER_PEARL})
            assertTrue(use(p, i, true));
        assertTrue(use(p, WATER_BUCKET, false));
        // An explosion at the floor 3 spawn destroys nothing.
        assertTrue(blast(sp, at).isEmpty());
        // Guardians may not grief blocks in the spire.
        assertFalse(BUS.post(new EntityMobGriefingEvent(SpireCore.GUARDIAN.get().create(sp))).getCanGrief());
        assertTrue(noSpawn(sp, 200, NATURAL));
        p.setGameMode(CREATIVE);
        // Creative allows stone work and flint and steel again.
        cut(false, new BreakEvent(sp, at, STONE, p), new EntityPlaceEvent(sp, at, STONE, p));
        assertFalse(use(p, FLINT_AND_STEEL, true));
        cut(true, new EntityPlaceEvent(sp, at, FIRE, p), new EnderPearl(p, 0, 65, 0)); // même en créatif
        // Hologrammes lus du disque : seul celui enregistré pour l'étage reste.
        for (String t : new String[]{"floor_3", "rules", "record"}) assertFalse(load(sp, UUID.randomUUID(), t), t);
        // The accepted UUID is the one SpireWorld's holograms map holds for floor 3.
        assertTrue(load(sp, fr.jalrinor.spire.data.SpireWorld.get(server).holograms.get(3), "floor_3"));
    }
}
