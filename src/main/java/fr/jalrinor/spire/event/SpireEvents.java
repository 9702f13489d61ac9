/*
 * Wires the Spire's gameplay into server, player, block, item and entity events, and registers the
 * /spire admin command and the /groupe command with its /group alias. At server start, saved world
 * data is checked against the current tower and floor plans: the tower is rebuilt if stale, floors
 * are marked for rebuild, and reserves are restored. The post-tick handler runs several periodic
 * jobs, each gated by the server tick counter (every 2, 5, 10, 20 and 100 ticks). Other handlers
 * cancel actions inside the Spire dimension and inside the overworld protected area around the
 * tower. The static maps BOSS_BARS, UNSTUCK and INVITES live only in memory, and only BOSS_BARS is
 * cleared at server start.
 */
package fr.jalrinor.spire.event;

import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.compat.GatesCompat;
import fr.jalrinor.spire.data.Floors;
import fr.jalrinor.spire.data.SpirePlayer;
import fr.jalrinor.spire.data.SpireWorld;
import fr.jalrinor.spire.entity.SpireBoss;
import fr.jalrinor.spire.tower.FloorBuilder;
import fr.jalrinor.spire.tower.TowerBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.FireChargeItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.ComparatorBlock;
import net.minecraft.world.level.block.DaylightDetectorBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.ObserverBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Câblage des événements de jeu de la Spire. S'enregistre sur le bus principal. */
@EventBusSubscriber(modid = SpireCore.MODID, bus = EventBusSubscriber.Bus.GAME)
public final class SpireEvents {

    /**
     * Holds only static handlers, so it is never instantiated.
     */
    private SpireEvents() {}

    // ---- Démarrage / connexion ----

    private static final long HINT1 = 18_000L, HINT2 = 36_000L; // 15 & 30 min à 20 tick/s

    /** Barres de vie pour les gardiens de la Spire. */
    private static final java.util.Map<java.util.UUID, ServerBossEvent> BOSS_BARS = new java.util.HashMap<>();

    /**
     * Handles server start. The steps run in a fixed order: floor definitions are loaded and
     * randomized before anything reads them, the tower is then rebuilt or upgraded, floors, panels
     * and reserves are reconciled, and GatesCompat is applied last.
     */
    @SubscribeEvent
    public static void onStarted(ServerStartedEvent event) {
        // The map is static, so it outlives a server stop within the same JVM. Bars left from a
        // previous session would point at entities that no longer exist.
        BOSS_BARS.clear();
        MinecraftServer server = event.getServer();
        // Must run before randomize, which reorders the definitions loaded here.
        Floors.load();
        SpireWorld w = SpireWorld.get(server);
        // The randomization is seeded from the overworld seed and the world's current ascension
        // value.
        Floors.randomize(server.overworld().getSeed(), w.ascension);
        fr.jalrinor.spire.trial.Trials.reset();

        ServerLevel ow = server.overworld();
        // A world with no tower gets a fresh build. A tower whose saved plan version is below 4 is
        // cleared and built again.
        if (!w.towerBuilt()) {
            TowerBuilder.build(ow, w);
        } else if (w.towerVersion < 4) {
            // Plan de la tour obsolète : on efface et on reconstruit.
            SpireCore.LOG.info("Mise à jour de la tour (plan {} -> {})", w.towerVersion, 4);
            // Before the rebuild, tagged core holograms inside a 120-block-wide column around the
            // origin are discarded, and the record hologram is refreshed afterwards because it was
            // one of them.
            TowerBuilder.clear(ow, w.baseY);
            for (Display.TextDisplay d : ow.getEntitiesOfClass(Display.TextDisplay.class,
                    new AABB(-60, -64, -60, 60, 330, 60), d -> d.getTags().contains("spire_core_holo")))
                d.discard();
            TowerBuilder.build(ow, w);
            fr.jalrinor.spire.Spire.refreshRecordHologram(server);
        }
        // Plan des étages obsolète : ils seront reconstruits à la demande.
        if (w.floorVersion < 18) { w.built.clear(); w.floorVersion = 18; w.setDirty(); }
        // Nettoyage des anciens panneaux de règles.
        if (w.towerBuilt()) {
            // Rules panels are discarded here for already-loaded chunks. onJoin drops any that
            // load from disk later.
            for (Display.TextDisplay d : ow.getEntitiesOfClass(Display.TextDisplay.class,
                    new AABB(-12, w.baseY - 2, -12, 12, w.baseY + 14, 12),
                    d -> d.getTags().contains("spire_core_rules")))
                d.discard();
        }
        // Réserves existantes : recréation des bassins.
        if (w.towerBuilt() && !w.reserves.isEmpty()) {
            // getChunk forces the chunk to load so that reservePool can place blocks at a position
            // that may be far from any player.
            for (BlockPos rp : w.reserves) { ow.getChunk(rp); TowerBuilder.reservePool(ow, rp); }
            // This branch only runs when reserves were already saved, so the second branch below
            // cannot also run in the same start.
            w.reservePools = true; w.setDirty();
        }
        // When no reserves are stored yet, their positions are computed from the tower's base
        // height.
        if (w.towerBuilt() && w.reserves.isEmpty()) {
            w.reserves.addAll(TowerBuilder.reserves(ow, w.baseY));
            // Day indices come from dayTime / 120000 and are not negative in normal play, so -1
            // never matches one. The 100-tick reserve job therefore refills on its first run.
            w.reserveDay = -1; // rechargement immédiat au prochain battement
            w.setDirty();
        }
        // The compat configuration is loaded before it is enforced.
        GatesCompat.load();
        GatesCompat.enforce(server);
        // Only logs the error. The tick handlers below skip their Spire work on their own while
        // this level is null.
        if (fr.jalrinor.spire.Spire.spireLevel(server) == null) {
            SpireCore.LOG.error("La dimension spire_core:spire n'a pas été chargée !");
        }
    }

    /** Priorité maximale : GatesCompat est appliqué avant les autres abonnés. */
    @SubscribeEvent(priority = net.neoforged.bus.api.EventPriority.HIGHEST)
    public static void onLoginFirst(PlayerEvent.PlayerLoggedInEvent event) {
        // HIGHEST priority re-applies GatesCompat on every login before the normal-priority login
        // handler below runs.
        if (event.getEntity() instanceof ServerPlayer p) GatesCompat.enforce(p.getServer());
    }

    /**
     * Prepares a joining player in a fixed order. Data is synced first, the player's ascension is
     * caught up with the world's, the no-jump trial state is cleared, and the player receives
     * strates, the book (once) and the codex. Operators or the singleplayer owner are then asked
     * to choose a tower type if none has been chosen.
     */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        fr.jalrinor.spire.Spire.sync(p);
        SpireWorld w = SpireWorld.get(p.getServer());
        SpirePlayer d = fr.jalrinor.spire.Spire.data(p);
        // Example: a player saved at ascension 0 joins a world at ascension 1. Their solved set is
        // emptied and their ascension becomes 1. maxFloor is left as it was.
        if (d.ascension < w.ascension) { // l'Ascension a été lancée pendant l'absence
            d.solved.clear();
            d.ascension = w.ascension;
        }
        fr.jalrinor.spire.trial.Trials.clearNoJump(p);
        fr.jalrinor.spire.Spire.grantStrates(p);
        fr.jalrinor.spire.Spire.giveBookOnce(p);
        fr.jalrinor.spire.Spire.sendCodex(p, false);
        // Type de tour pas encore choisi : proposer le choix aux opérateurs.
        if (w.towerType.isEmpty() && (p.hasPermissions(2) || p.getServer().isSingleplayerOwner(p.getGameProfile())))
            net.neoforged.neoforge.network.PacketDistributor.sendToPlayer(p,
                    fr.jalrinor.spire.net.OpenChoicePayload.INSTANCE);
    }

    @SubscribeEvent
    public static void onChangeDim(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Client-side state is resent after each dimension change.
        if (event.getEntity() instanceof ServerPlayer p) fr.jalrinor.spire.Spire.sync(p);
    }

    // ---- Tick serveur ----

    @SubscribeEvent
    public static void onTick(ServerTickEvent.Post event) {
        // Runs each server tick. Trials tick every time, and the other jobs run only when the tick
        // count matches their modulus.
        MinecraftServer server = event.getServer();
        fr.jalrinor.spire.trial.Trials.tick(server);
        // Passages d'étage : déclenchés quand un joueur se tient dans le bloc (pieds ou tête).
        if (server.getTickCount() % 5 == 0) {
            // Every 5 ticks, the block at each Spire player's feet and the block above are
            // checked. The break fires at most one passage per player per check, even if both
            // blocks are passages.
            ServerLevel sp = fr.jalrinor.spire.Spire.spireLevel(server);
            if (sp != null) for (ServerPlayer p : sp.players())
                for (BlockPos pos : new BlockPos[]{p.blockPosition(), p.blockPosition().above()})
                    if (sp.getBlockState(pos).getBlock() instanceof fr.jalrinor.spire.block.PassageBlock pb) {
                        pb.use(sp, pos, p);
                        break;
                    }
        }
        // Monde figé : les joueurs en survie sont refoulés à l'intérieur du brouillard.
        if (server.getTickCount() % 2 == 0) {
            // Every 2 ticks, while the world is frozen, survival and adventure players in the
            // overworld are kept inside the fog radius around x = 0, z = 0.
            SpireWorld fw = SpireWorld.get(server);
            if (frozen(fw)) {
                // The radius grows with floors solved and eveil; see fogLimit.
                double limit = fogLimit(fw.solvedMax, fw.eveil);
                for (ServerPlayer p : server.overworld().players()) {
                    if (p.isCreative() || p.isSpectator()) continue;
                    double d = Math.sqrt(p.getX() * p.getX() + p.getZ() * p.getZ());
                    // Only players within half a block of the limit or beyond it are moved.
                    // Example: with limit 96, a player at horizontal distance 95.5 or more is
                    // pushed back.
                    if (d < limit - 0.5) continue;
                    // Scales the horizontal position onto the radius limit - 1.5. Example: limit
                    // 96, player at (100, 0): k = 94.5 / 100, so the target is (94.5, 0). That is
                    // one block inside the trigger threshold, so the next check does not fire
                    // again.
                    double k = (limit - 1.5) / d; // ramener juste à l'intérieur, direction conservée
                    double tx = p.getX() * k, tz = p.getZ() * k;
                    if (p.getRootVehicle() != p) p.stopRiding(); // monture/bateau d'abord
                    double ty = p.getY();
                    ServerLevel lvl = server.overworld();
                    // The Y coordinate is only raised when the player would land below the top
                    // motion-blocking block of the target column. A player in the air keeps their
                    // height.
                    int ground = lvl.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING,
                            (int) Math.floor(tx), (int) Math.floor(tz));
                    if (ty < ground) ty = ground + 0.1; // sous le sol : replacer à la surface
                    p.teleportTo(lvl, tx, ty, tz, p.getYRot(), p.getXRot());
                    // Velocity is zeroed and hurtMarked is set so the new motion is sent to the
                    // client. Gliding is stopped so an elytra flight does not carry the player
                    // straight back out.
                    p.setDeltaMovement(0, 0, 0);
                    p.hurtMarked = true;
                    if (p.isFallFlying()) p.stopFallFlying();
                    // Avertissement une fois par seconde.
                    if (server.getTickCount() % 20 == 0)
                        p.displayClientMessage(net.minecraft.network.chat.Component
                                .translatable("spire_core.msg.frozen_wall")
                                .withStyle(net.minecraft.ChatFormatting.LIGHT_PURPLE), true);
                }
            }
        }
        // Déblocage autour de la tour : rester accroupi au sol ramène au pied de la tour.
        if (server.getTickCount() % 10 == 0) {
            // Every 10 ticks, a player standing on the ground near the tower (above baseY - 40, in
            // tower chunks or the protected area) who keeps crouching is moved to the tower's
            // foot.
            SpireWorld uw = SpireWorld.get(server);
            if (uw.towerBuilt()) for (ServerPlayer p : server.overworld().players()) {
                boolean high = p.getY() > uw.baseY - 40
                        && (TowerBuilder.towerChunks(p.blockPosition())
                            || TowerBuilder.protectedArea(p.blockPosition(), uw.baseY))
                        && p.onGround();
                boolean up = p.getY() > uw.baseY + 3;
                if (high && p.isShiftKeyDown()) {
                    // Counts consecutive crouching checks per player. Checks are 10 ticks apart,
                    // so the sixth check (n = 6) comes 50 ticks after the first. Checks 1 to 5
                    // show the remaining count, 5 down to 1.
                    int n = UNSTUCK.merge(p.getUUID(), 1, Integer::sum);
                    if (n < 6) {
                        p.displayClientMessage(net.minecraft.network.chat.Component
                                .translatable("spire_core.msg.unstuck_wait", 6 - n)
                                .withStyle(net.minecraft.ChatFormatting.GOLD), true);
                        continue;
                    }
                    UNSTUCK.remove(p.getUUID());
                    // Destination is the fixed point (0.5, baseY + 1, 27.5), facing yaw 180.
                    p.teleportTo(p.getServer().overworld(), 0.5, uw.baseY + 1, 27.5, 180, 0);
                    // Resetting fallDistance stops fall damage from being carried over by the
                    // teleport.
                    p.fallDistance = 0;
                    p.level().playSound(null, p.blockPosition(), net.minecraft.sounds.SoundEvents.ENDERMAN_TELEPORT,
                            net.minecraft.sounds.SoundSource.PLAYERS, 0.8f, 1.2f);
                    continue;
                }
                // Any check where the player is not crouching on the ground near the tower drops
                // the counter, so progress restarts from zero. The action bar is only cleared when
                // the player is still in that zone.
                if (UNSTUCK.remove(p.getUUID()) != null && high)
                    p.displayClientMessage(net.minecraft.network.chat.Component.empty(), true);
                // Only ticks that are multiples of 200 match, so the hint shows about every 10
                // seconds to players standing more than 3 blocks above the base.
                if (high && up && server.getTickCount() % 200 == 0)
                    p.displayClientMessage(net.minecraft.network.chat.Component
                            .translatable("spire_core.msg.unstuck_hint")
                            .withStyle(net.minecraft.ChatFormatting.GRAY), true);
            }
        }
        // Every 100 ticks: GatesCompat is enforced, each player's codex is synced, and reserves
        // are refilled when the reserve period changes.
        if (server.getTickCount() % 100 == 0) {
            GatesCompat.enforce(server);
            // Synchronisation du codex.
            for (ServerPlayer cp : server.getPlayerList().getPlayers())
                fr.jalrinor.spire.Spire.sendCodex(cp, false);
            // Les réserves se rechargent périodiquement.
            SpireWorld rw = SpireWorld.get(server);
            // One reserve period is 120000 ticks of day time, which is five in-game days. Example:
            // dayTime 250000 gives day 2. Commands that move the time can also change the index.
            long day = server.overworld().getDayTime() / 120_000L;
            // The period is recorded before refilling so the refill happens once per period.
            if (!rw.reserves.isEmpty() && day != rw.reserveDay) {
                rw.reserveDay = day; rw.setDirty();
                // Each reserve chunk is force-loaded so the refill can write blocks.
                for (BlockPos p : rw.reserves) { server.overworld().getChunk(p);
                    TowerBuilder.refillReserve(server.overworld(), p); }
                // No message is shown in period 0, so the first refill of a fresh world is silent.
                if (day > 0) for (ServerPlayer p : server.overworld().players())
                    p.displayClientMessage(net.minecraft.network.chat.Component
                            .translatable("spire_core.msg.reserve").withStyle(net.minecraft.ChatFormatting.GOLD), true);
            }
        }
        // Everything below runs every 20 ticks, and only if the Spire level is loaded.
        if (server.getTickCount() % 20 != 0) return;
        ServerLevel spire = fr.jalrinor.spire.Spire.spireLevel(server);
        if (spire == null) return;
        SpireWorld w = SpireWorld.get(server);
        // Game time, unlike day time, is not changed by time-setting commands, so hint timing uses
        // it.
        long now = server.overworld().getGameTime();
        // Marque les joueurs ayant atteint une grande altitude.
        for (ServerPlayer p : server.overworld().players())
            if (p.getY() >= 250.0) fr.jalrinor.spire.Spire.data(p).reachedHigh = true;
        // Ouvre la porte d'épreuve des étages occupés dont l'épreuve est réussie.
        java.util.Set<Integer> occupied = new java.util.HashSet<>();
        // Floor instances holding at least one player; the set keeps each instance once.
        for (ServerPlayer p : spire.players()) occupied.add(fr.jalrinor.spire.Spire.floorAt(p.getX(), p.getZ()));
        for (int f : occupied)
            if (FloorBuilder.hasHall(f) && w.built.contains(f)) {
                // The first trial-door position is the probe. The door opens only while that block
                // is loaded, still a seal, and the floor's trial is done.
                BlockPos d0 = FloorBuilder.trialDoor(f).get(0);
                if (spire.isLoaded(d0) && spire.getBlockState(d0).is(SpireCore.SEAL.get())
                        && fr.jalrinor.spire.Spire.trialDone(spire, f))
                    fr.jalrinor.spire.Spire.openTrialDoor(spire, f);
            }
        // Chute sous l'étage : retour au point d'apparition de l'étage.
        for (ServerPlayer p : spire.players()) {
            // A Spire player below Y 54 is returned to the spawn of the floor under them. Any
            // floor index below 1 is mapped to floor 1.
            if (p.getY() < 54.0) {
                int f = Math.max(1, fr.jalrinor.spire.Spire.floorAt(p.getX(), p.getZ()));
                BlockPos s = FloorBuilder.spawn(f);
                // Builds the floor if needed, because the player would otherwise fall again onto
                // nothing.
                fr.jalrinor.spire.Spire.ensureBuilt(server, f); // le palier doit exister pour atterrir
                p.teleportTo(spire, s.getX() + 0.5, s.getY(), s.getZ() + 0.5, 180, 0);
                p.fallDistance = 0;
            }
        }
        // Indices progressifs selon le temps écoulé depuis la première entrée sur l'étage.
        if (server.getTickCount() % 100 == 0) for (var e : w.firstEnter.entrySet()) {
            // Runs every 100 ticks for each floor instance with a recorded first entry.
            // Sanctuaries and unknown instances get no hints.
            int inst = e.getKey();
            Floors.Floor def = Floors.get(inst);
            if (def == null || def.kind() == Floors.Kind.SANCTUARY) continue;
            long t = now - e.getValue();
            // Elapsed ticks pick the stage: under 18000 gives 0, under 36000 gives 1, otherwise 2.
            // Example: t = 20000 gives stage 1.
            int stage = t >= HINT2 ? 2 : t >= HINT1 ? 1 : 0;
            // Stages only move forward. A floor already at stage 1 gets nothing more until t
            // reaches 36000, and saving happens only when the stage rises.
            if (stage <= w.hintStage.getOrDefault(inst, 0)) continue;
            w.hintStage.put(inst, stage);
            w.setDirty();
            // The floor hologram is only refreshed when the floor centre is loaded.
            if (spire.isLoaded(FloorBuilder.center(inst)))
                fr.jalrinor.spire.Spire.refreshHologram(server, inst);
            // Indice envoyé aux joueurs présents sur l'étage ou bloqués sur cet étage.
            for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                SpirePlayer d = fr.jalrinor.spire.Spire.data(p);
                boolean here = fr.jalrinor.spire.Spire.inSpire(p)
                        && fr.jalrinor.spire.Spire.floorAt(p.getX(), p.getZ()) == inst;
                // A player counts as stuck here when their furthest floor is this instance's floor
                // number, their slot matches the instance's slot, and that floor is unsolved. Such
                // a player gets the hint even when away from it.
                boolean stuck = d.maxFloor == Floors.floor(inst)
                        && fr.jalrinor.spire.Spire.slotOf(p) == Floors.slot(inst)
                        && !d.hasSolved(Floors.floor(inst));
                if (here || stuck) fr.jalrinor.spire.Spire.sendHint(p, inst, stage);
            }
        }
        // Barres de vie : créées à la première apparition du gardien, retirées à sa mort
        // ou si le gardien disparaît sans passer par onDeath.
        for (Entity e : spire.getAllEntities()) {
            // Only living mobs carrying the spire_guardian persistent tag get a bar. The tag's int
            // value is the floor instance.
            if (!(e instanceof Mob m) || !m.isAlive() || !m.getPersistentData().contains("spire_guardian")) continue;
            // One bar per guardian UUID. The bar's title is taken from the mob's name only when
            // the bar is created.
            ServerBossEvent bar = BOSS_BARS.computeIfAbsent(m.getUUID(),
                    id -> {
                        ServerBossEvent b = new ServerBossEvent(m.getDisplayName(), BossEvent.BossBarColor.YELLOW,
                                BossEvent.BossBarOverlay.NOTCHED_10);
                        b.setDarkenScreen(true);
                        return b;
                    });
            // Example: 30 health out of 120 maximum gives progress 0.25.
            bar.setProgress(m.getHealth() / m.getMaxHealth());
            int inst = m.getPersistentData().getInt("spire_guardian");
            // A player who left the Spire or the server is no longer among its players below.
            for (ServerPlayer p : java.util.List.copyOf(bar.getPlayers()))
                if (!spire.players().contains(p)) bar.removePlayer(p);
            // Only Spire players inside the guardian's room for that instance see its bar, so
            // players leave the bar when they walk out.
            for (ServerPlayer p : spire.players()) {
                boolean in = FloorBuilder.inRoom(inst, p.getX(), p.getY(), p.getZ());
                if (in) bar.addPlayer(p); else bar.removePlayer(p);
            }
        }
        // Sweeps bars whose guardian cannot be found in the Spire level or is dead. An unloaded
        // guardian loses its bar here, and the bar is recreated if it is found alive again later.
        for (var it = BOSS_BARS.entrySet().iterator(); it.hasNext();) {
            var e = it.next();
            Entity ent = spire.getEntity(e.getKey());
            if (ent == null || !ent.isAlive()) {
                e.getValue().removeAllPlayers();
                it.remove();
            }
        }
    }

    /** Rayon du brouillard en blocs. */
    public static double fogLimit(int solved, int strates) {
        // Clamps solved to 0 to 100 and strates to 0 to 10. Examples: (0, 0) gives 96; (10, 2)
        // gives 96 + 160 + 64 = 320; the maximum (100, 10) gives 96 + 1600 + 320 = 2016.
        return 96 + Math.max(0, Math.min(solved, 100)) * 16 + Math.max(0, Math.min(strates, 10)) * 32;
    }

    /** Compteur d'accroupissement par joueur pour le déblocage autour de la tour. */
    private static final java.util.Map<java.util.UUID, Integer> UNSTUCK = new java.util.HashMap<>();

    /** Le monde reste figé tant que la tour est construite et pas encore dégelée. */
    public static boolean frozen(SpireWorld w) {
        // Freezing needs both conditions, so a world without a tower is never frozen.
        return w.towerBuilt() && !w.thawed;
    }

    /** Les mobs au-delà du brouillard ne sont pas mis à jour. */
    @SubscribeEvent
    public static void onEntityTick(net.neoforged.neoforge.event.tick.EntityTickEvent.Pre event) {
        // Runs on both client and server. Only mobs in the overworld are checked, so players and
        // other non-mob entities keep ticking.
        Entity e = event.getEntity();
        if (!(e instanceof Mob)
                || e.level().dimension() != Level.OVERWORLD) return;
        double limit;
        // The client has no access to the saved world data, so it reads the values synced through
        // ClientHooks.
        if (e.level().isClientSide()) { // côté client : valeurs synchronisées
            if (!fr.jalrinor.spire.client.ClientHooks.fogActive()) return;
            limit = fogLimit(fr.jalrinor.spire.client.ClientHooks.solvedMax,
                    fr.jalrinor.spire.client.ClientHooks.eveil);
        } else {
            SpireWorld w = SpireWorld.get(e.level().getServer());
            if (!frozen(w)) return;
            limit = fogLimit(w.solvedMax, w.eveil);
        }
        // Comparing squared distances avoids a square root. Cancelling the pre-tick skips the
        // mob's update for that tick. A mob exactly on the limit still ticks.
        if (e.getX() * e.getX() + e.getZ() * e.getZ() > limit * limit) event.setCanceled(true);
    }

    /** Pas d'apparitions naturelles dans la Spire ni autour de la tour. */
    @SubscribeEvent
    public static void onSpawn(net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent event) {
        net.minecraft.world.entity.MobSpawnType type = event.getSpawnType();
        // Only these spawn types are blocked. Commands, breeding, spawn eggs and the mod's own
        // summons are left alone.
        boolean natural = type == net.minecraft.world.entity.MobSpawnType.NATURAL
                || type == net.minecraft.world.entity.MobSpawnType.CHUNK_GENERATION
                || type == net.minecraft.world.entity.MobSpawnType.PATROL
                || type == net.minecraft.world.entity.MobSpawnType.REINFORCEMENT
                || type == net.minecraft.world.entity.MobSpawnType.SPAWNER;
        if (!natural) return;
        ServerLevel lvl = event.getLevel().getLevel();
        // Every natural spawn in the Spire dimension is cancelled.
        if (lvl.dimension() == SpireCore.SPIRE) { event.setSpawnCancelled(true); return; }
        if (lvl.dimension() != Level.OVERWORLD) return;
        SpireWorld w = SpireWorld.get(lvl.getServer());
        // Distance horizontale uniquement.
        double x = event.getX(), z = event.getZ();
        // Around the built tower, spawns are blocked within 56 blocks horizontally of the origin.
        // Example: (40, 40) gives 3200, which is not below 3136, so that spawn is allowed.
        if (w.towerBuilt() && x * x + z * z < 56 * 56) event.setSpawnCancelled(true);
    }

    // ---- Mort en Spire = chute ; dégâts des boss ----

    @SubscribeEvent(priority = net.neoforged.bus.api.EventPriority.HIGH)
    public static void onDeath(LivingDeathEvent event) {
        // Runs at HIGH priority, ahead of normal-priority listeners. A player dying inside the
        // Spire is not killed; the death is cancelled and turned into a fall.
        LivingEntity dead = event.getEntity();
        if (dead.level().isClientSide()) return;
        if (dead instanceof ServerPlayer p && fr.jalrinor.spire.Spire.inSpire(p)) {
            event.setCanceled(true);
            fr.jalrinor.spire.Spire.fall(p);
            return;
        }
        // A guardian's bar is removed at once, then the defeat is reported with the floor instance
        // stored in its tag.
        if (dead.getPersistentData().contains("spire_guardian") && dead.level() instanceof ServerLevel sl) {
            int inst = dead.getPersistentData().getInt("spire_guardian");
            ServerBossEvent bar = BOSS_BARS.remove(dead.getUUID());
            if (bar != null) bar.removeAllPlayers();
            fr.jalrinor.spire.Spire.guardianDefeated(sl, inst);
        }
    }

    /**
     * Boss damage is scaled only when the responsible entity is a SpireBoss but the direct source
     * is something else, such as a projectile. Direct melee hits keep their amount.
     */
    @SubscribeEvent
    public static void onDamage(LivingIncomingDamageEvent event) {
        // Dégâts indirects des boss (projectiles…) mis à l'échelle selon leur type.
        if (event.getSource().getEntity() instanceof SpireBoss boss
                && event.getSource().getDirectEntity() != boss)
            event.setAmount(event.getAmount() * SpireBoss.damageScale(boss.bossType()));
        // Le vide en Spire ne tue pas : il fait chuter.
        if (event.getEntity() instanceof ServerPlayer p && fr.jalrinor.spire.Spire.inSpire(p)
                && event.getSource().is(net.minecraft.world.damagesource.DamageTypes.FELL_OUT_OF_WORLD)) {
            // Void damage to a Spire player is cancelled and handled as a fall, like death in
            // onDeath.
            event.setCanceled(true);
            fr.jalrinor.spire.Spire.fall(p);
        }
    }

    // ---- Casse et pose de blocs ----

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        // Creative players and non-player breaks are not checked. Fire can be put out anywhere.
        // Every other break is blocked in the Spire and inside the overworld protected area.
        Player player = event.getPlayer();
        if (player == null || player.isCreative()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (event.getState().getBlock() instanceof net.minecraft.world.level.block.BaseFireBlock) return; // éteindre le feu reste permis
        if (level.dimension() == SpireCore.SPIRE) {
            event.setCanceled(true);
            return;
        }
        // Zone protégée autour de la tour.
        if (level.dimension() == Level.OVERWORLD) {
            SpireWorld w = SpireWorld.get(level.getServer());
            if (w.towerBuilt() && TowerBuilder.protectedArea(event.getPos(), w.baseY))
                event.setCanceled(true);
        }
    }

    /** Aucun mob ne détruit de blocs dans la Spire. */
    @SubscribeEvent
    public static void onGrief(net.neoforged.neoforge.event.entity.EntityMobGriefingEvent event) {
        // Applies to every entity in the Spire dimension, whatever the gamerule says.
        if (event.getEntity().level().dimension() == SpireCore.SPIRE) event.setCanGrief(false);
    }

    /**
     * Unlike onPlace, this check also covers creative players and non-player placers, so nothing
     * can place fire in the Spire.
     */
    @SubscribeEvent
    public static void onFirePlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (level.dimension() == SpireCore.SPIRE
                && event.getPlacedBlock().getBlock() instanceof net.minecraft.world.level.block.BaseFireBlock)
            event.setCanceled(true);
    }

    // ---- Pose interdite (sauf redstone aux étages à signal) ----

    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent event) {
        // Blocks non-creative players from placing anything in the Spire, except redstone
        // components on floors whose answer type is signal, signal_seq or pulse. The floor is
        // looked up from the placed block's x and z.
        if (!(event.getEntity() instanceof Player player) || player.isCreative()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (level.dimension() == SpireCore.SPIRE) {
            Floors.Floor def = Floors.get(fr.jalrinor.spire.Spire.floorAt(
                    event.getPos().getX(), event.getPos().getZ()));
            // A floor with no definition or no answer counts as a non-redstone floor.
            boolean redstoneFloor = def != null && def.answer() != null
                    && ("signal".equals(def.answer().type()) || "signal_seq".equals(def.answer().type())
                    || "pulse".equals(def.answer().type()));
            if (redstoneFloor && isRedstone(event.getPlacedBlock())) return;
            event.setCanceled(true);
            if (player instanceof ServerPlayer sp) sp.displayClientMessage(
                    net.minecraft.network.chat.Component.translatable("spire_core.msg.no_place")
                            .withStyle(net.minecraft.ChatFormatting.GRAY), true);
            return;
        }
        // Zone protégée autour de la tour.
        if (level.dimension() == Level.OVERWORLD) {
            SpireWorld w = SpireWorld.get(level.getServer());
            // Protected-area placement is cancelled silently, with no message, unlike in the
            // Spire.
            if (w.towerBuilt() && TowerBuilder.protectedArea(event.getPos(), w.baseY))
                event.setCanceled(true);
        }
    }

    private static boolean isCreate(BlockState s) {
        return "create".equals(net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(s.getBlock()).getNamespace());
    }

    /**
     * Lists the components allowed on redstone floors. Wire, torches, repeaters, comparators,
     * levers, buttons, observers and daylight detectors match by class, so all their variants
     * count. The redstone block and the target block match exactly.
     */
    private static boolean isRedstone(BlockState s) {
        Block b = s.getBlock();
        return b instanceof RedStoneWireBlock || b instanceof RedstoneTorchBlock
                || b instanceof RepeaterBlock || b instanceof ComparatorBlock
                || b instanceof LeverBlock || b instanceof ButtonBlock
                || s.is(Blocks.REDSTONE_BLOCK) || s.is(Blocks.TARGET)
                || b instanceof ObserverBlock || b instanceof DaylightDetectorBlock;
    }

    @SubscribeEvent
    public static void onUse(PlayerInteractEvent.RightClickBlock event) {
        // Applies only in the Spire: buckets, flint and steel and fire charges cannot be used on
        // blocks there by non-creative players.
        if (event.getEntity().isCreative()) return;
        if (event.getLevel().dimension() != SpireCore.SPIRE) return;
        Item item = event.getItemStack().getItem();
        if (item instanceof BucketItem || item instanceof FlintAndSteelItem || item instanceof FireChargeItem) {
            event.setCanceled(true);
        }
    }

    // ---- Objets interdits dans la Spire et dans la zone protégée de la tour ----

    private static boolean noItemZone(Player p) {
        // Creative players are never restricted. The Spire dimension is always a no-item zone. In
        // the overworld, the zone applies only inside the protected area of a built tower, judged
        // by the player's position. Any other case allows items.
        if (p.isCreative()) return false;
        if (p.level().dimension() == SpireCore.SPIRE) return true;
        if (p.level() instanceof ServerLevel sl && sl.dimension() == Level.OVERWORLD) {
            SpireWorld w = SpireWorld.get(sl.getServer());
            return w.towerBuilt() && TowerBuilder.protectedArea(p.blockPosition(), w.baseY);
        }
        return false;
    }

    /** Objets bannis : seaux (y compris seaux de blocs et de mobs) et perles d'Ender. */
    private static boolean bannedItem(net.minecraft.world.item.ItemStack st) {
        Item it = st.getItem();
        return it instanceof BucketItem || it instanceof net.minecraft.world.item.EnderpearlItem
                || it instanceof net.minecraft.world.item.SolidBucketItem
                || it instanceof net.minecraft.world.item.MobBucketItem;
    }

    @SubscribeEvent
    public static void onUseItem(PlayerInteractEvent.RightClickItem event) {
        // Cancels the use in the air. The explanation message is sent only on the server side.
        if (bannedItem(event.getItemStack()) && noItemZone(event.getEntity())) {
            event.setCanceled(true);
            if (event.getEntity() instanceof ServerPlayer sp) sp.displayClientMessage(
                    net.minecraft.network.chat.Component.translatable("spire_core.msg.no_item")
                            .withStyle(net.minecraft.ChatFormatting.GRAY), true);
        }
    }

    // Même interdiction pour l'utilisation sur un bloc.
    @SubscribeEvent
    public static void onUseItemOnBlock(PlayerInteractEvent.RightClickBlock event) {
        // Covers use on a block, which the air-use handler does not see.
        if (bannedItem(event.getItemStack()) && noItemZone(event.getEntity())) event.setCanceled(true);
    }

    /**
     * Pearl teleports are always cancelled in the Spire, even for creative players, because that
     * check runs before the creative test. In the overworld, the landing point is what matters: a
     * non-creative pearl aimed into the protected area is cancelled.
     */
    @SubscribeEvent
    public static void onPearl(net.neoforged.neoforge.event.entity.EntityTeleportEvent.EnderPearl event) {
        // Perles interdites dans la Spire et vers la zone protégée de la tour.
        if (event.getPlayer().level().dimension() == SpireCore.SPIRE) { event.setCanceled(true); return; }
        if (!(event.getPlayer().level() instanceof ServerLevel sl)
                || sl.dimension() != Level.OVERWORLD || event.getPlayer().isCreative()) return;
        SpireWorld w = SpireWorld.get(sl.getServer());
        if (w.towerBuilt() && TowerBuilder.protectedArea(
                BlockPos.containing(event.getTargetX(), event.getTargetY(), event.getTargetZ()), w.baseY))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onExplode(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // The explosion still goes off, but its list of blocks to destroy is emptied in the Spire
        // and filtered in the protected area.
        if (level.dimension() == SpireCore.SPIRE) { event.getAffectedBlocks().clear(); return; }
        // Zone protégée : les explosions n'y détruisent aucun bloc.
        if (level.dimension() == Level.OVERWORLD) {
            SpireWorld w = SpireWorld.get(level.getServer());
            if (w.towerBuilt()) event.getAffectedBlocks().removeIf(
                    pos -> TowerBuilder.protectedArea(pos, w.baseY));
        }
    }

    // ---- Hologrammes : les instances en trop sont éliminées au chargement du chunk ----

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        // Checks only text displays loaded from disk with the spire_core_holo tag, so newly
        // spawned holograms are never filtered here. Cancelling keeps a duplicate from joining the
        // level.
        if (!event.loadedFromDisk() || !(event.getEntity() instanceof Display.TextDisplay d)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!d.getTags().contains("spire_core_holo")) return;
        SpireWorld w = SpireWorld.get(level.getServer());
        for (String t : d.getTags()) {
            // Only the record hologram whose UUID matches the saved one is kept.
            if (t.equals("spire_core_record") && !d.getUUID().equals(w.recordHologram))
                event.setCanceled(true);
            // Rules panels are always dropped when they load.
            if (t.equals("spire_core_rules")) event.setCanceled(true);
            if (t.startsWith("spire_core_floor_")) {
                try {
                    // A floor tag's number suffix selects the saved hologram UUID. Example:
                    // spire_core_floor_12 is kept only if it matches holograms.get(12). A tag with
                    // a non-numeric suffix is ignored.
                    int f = Integer.parseInt(t.substring("spire_core_floor_".length()));
                    if (!d.getUUID().equals(w.holograms.get(f))) event.setCanceled(true);
                } catch (NumberFormatException ignored) {}
            }
        }
    }

    // ---- /spire : commandes d'administration ----

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        // Every /spire subcommand requires permission level 2.
        event.getDispatcher().register(net.minecraft.commands.Commands.literal("spire")
                .requires(s -> s.hasPermission(2))
                .then(net.minecraft.commands.Commands.literal("floor")
                        .then(net.minecraft.commands.Commands.argument("n",
                                com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 101))
                                .executes(c -> {
                                    ServerPlayer p = c.getSource().getPlayerOrException();
                                    int n = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(c, "n");
                                    // L'accès direct ne doit pas amputer la vraie progression.
                                    SpirePlayer d = fr.jalrinor.spire.Spire.data(p);
                                    // Raises maxFloor but never lowers it. Example: a player at 30
                                    // using /spire floor 10 keeps 30.
                                    d.maxFloor = Math.max(d.maxFloor, n);
                                    fr.jalrinor.spire.Spire.sendToFloor(p, n);
                                    return 1;
                                })))
                .then(net.minecraft.commands.Commands.literal("ground")
                        .executes(c -> {
                            fr.jalrinor.spire.Spire.sendToGround(c.getSource().getPlayerOrException());
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("solve")
                        .executes(c -> {
                            // Does nothing when used outside the Spire, and still reports success.
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            if (fr.jalrinor.spire.Spire.inSpire(p))
                                fr.jalrinor.spire.Spire.solve(p, fr.jalrinor.spire.Spire.floorAt(p.getX(), p.getZ()));
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("eveil")
                        .then(net.minecraft.commands.Commands.argument("n",
                                com.mojang.brigadier.arguments.IntegerArgumentType.integer(0, 10))
                                .executes(c -> {
                                    MinecraftServer server = c.getSource().getServer();
                                    int n = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(c, "n");
                                    SpireWorld w = SpireWorld.get(server);
                                    // Raising the level goes through the eveil trigger. Lowering
                                    // or keeping the level only sets the value and resyncs.
                                    // Example: with eveil 3, n = 5 calls triggerEveil(server, 5),
                                    // while n = 2 just stores 2.
                                    if (n > w.eveil) fr.jalrinor.spire.Spire.triggerEveil(server, n);
                                    else { w.eveil = n; w.setDirty(); fr.jalrinor.spire.Spire.syncAll(server); }
                                    return 1;
                                })))
                .then(net.minecraft.commands.Commands.literal("fog")
                        .then(net.minecraft.commands.Commands.argument("solved",
                                com.mojang.brigadier.arguments.IntegerArgumentType.integer(0, 100))
                                .executes(c -> {
                                    MinecraftServer server = c.getSource().getServer();
                                    SpireWorld w = SpireWorld.get(server);
                                    // Sets the solved count used by fogLimit directly, then syncs
                                    // so clients update their fog.
                                    w.solvedMax = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(c, "solved");
                                    w.setDirty();
                                    fr.jalrinor.spire.Spire.syncAll(server);
                                    return 1;
                                })))
                .then(net.minecraft.commands.Commands.literal("reset")
                        .executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            // Replaces the caller's whole player data attachment with a new
                            // instance. World data such as slots and records is untouched.
                            p.setData(SpireCore.PLAYER.get(), new SpirePlayer());
                            c.getSource().sendSuccess(() -> net.minecraft.network.chat.Component
                                    .literal("Progression Spire remise à zéro."), false);
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("info")
                        .executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            SpirePlayer d = fr.jalrinor.spire.Spire.data(p);
                            SpireWorld w = SpireWorld.get(p.getServer());
                            c.getSource().sendSuccess(() -> net.minecraft.network.chat.Component
                                    .literal("Tour : " + (w.towerType.isEmpty() ? "?" : w.towerType)
                                            + " | base Y " + w.baseY
                                            + " | étage max " + d.maxFloor
                                            + " | résolus " + d.solved
                                            + " | record " + w.record + " (" + w.recordName + ")"
                                            + " | brouillard " + w.solvedMax
                                            + " | Éveil " + w.eveil), false);
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("rebuildtower")
                        .executes(c -> {
                            // Discards tagged holograms in an 80-block-wide column, clears the old
                            // build if any, rebuilds, then recreates the record hologram and
                            // resyncs all players.
                            MinecraftServer server = c.getSource().getServer();
                            SpireWorld w = SpireWorld.get(server);
                            ServerLevel ow = server.overworld();
                            // Hologrammes de la tour d'abord, puis le bâti.
                            for (Display.TextDisplay d : ow.getEntitiesOfClass(Display.TextDisplay.class,
                                    new AABB(-40, -64, -40, 40, 330, 40),
                                    d -> d.getTags().contains("spire_core_holo")))
                                d.discard();
                            if (w.towerBuilt()) TowerBuilder.clear(ow, w.baseY);
                            TowerBuilder.build(ow, w);
                            fr.jalrinor.spire.Spire.refreshRecordHologram(server);
                            fr.jalrinor.spire.Spire.syncAll(server);
                            c.getSource().sendSuccess(() -> net.minecraft.network.chat.Component
                                    .literal("Tour reconstruite."), true);
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("boss")
                        .executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            if (!fr.jalrinor.spire.Spire.inSpire(p)) {
                                c.getSource().sendFailure(net.minecraft.network.chat.Component
                                        .literal("Va d'abord dans une salle de gardien (/spire floor 10)."));
                                return 0;
                            }
                            // Spawns the guardian for the floor at the player's x and z. Being in
                            // the Spire is checked, but being in a guardian room is not.
                            fr.jalrinor.spire.Spire.spawnGuardian((ServerLevel) p.level(),
                                    fr.jalrinor.spire.Spire.floorAt(p.getX(), p.getZ()));
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("summit")
                        .executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            // Raises maxFloor to at least 100 before sending the player to floor
                            // 101.
                            fr.jalrinor.spire.Spire.data(p).maxFloor = Math.max(fr.jalrinor.spire.Spire.data(p).maxFloor, 100);
                            fr.jalrinor.spire.Spire.sendToFloor(p, 101);
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("ascension")
                        .executes(c -> {
                            // getPlayer gives null when the command runs from the console, and
                            // that null is passed on.
                            fr.jalrinor.spire.Spire.startAscension(c.getSource().getServer(),
                                    c.getSource().getPlayer());
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("trial")
                        .executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            // The floor is taken from the caller's x and z in whatever dimension
                            // they are in.
                            int f = fr.jalrinor.spire.Spire.floorAt(p.getX(), p.getZ());
                            SpireWorld.get(p.getServer()).trialSolved.add(f);
                            SpireWorld.get(p.getServer()).setDirty();
                            c.getSource().sendSuccess(() -> net.minecraft.network.chat.Component.literal(
                                    "Épreuve de l'étage " + f + " validée."), false);
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("rebuild")
                        .then(net.minecraft.commands.Commands.argument("n",
                                com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 100))
                                .executes(c -> {
                                    MinecraftServer server = c.getSource().getServer();
                                    int n = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(c, "n");
                                    SpireWorld w = SpireWorld.get(server);
                                    // Removing the instance from the built set makes ensureBuilt
                                    // rebuild it.
                                    w.built.remove(n); // force la reconstruction
                                    fr.jalrinor.spire.Spire.ensureBuilt(server, n);
                                    return 1;
                                }))));
    }

    // ---- /groupe : partage d'un emplacement de tour entre joueurs ----
    private static final java.util.Map<java.util.UUID, java.util.UUID> INVITES = new java.util.HashMap<>();

    /** Commande /groupe et son alias /group. */
    @SubscribeEvent
    public static void onGroupCommands(RegisterCommandsEvent event) {
        // Builds /groupe. INVITES maps an invitee to the player who invited them, so each invitee
        // has at most one pending invite and a new one replaces the old. Invites live only in
        // memory.
        var cmd = net.minecraft.commands.Commands.literal("groupe")
                .then(net.minecraft.commands.Commands.literal("inviter")
                        .then(net.minecraft.commands.Commands.argument("joueur",
                                net.minecraft.commands.arguments.EntityArgument.player()).executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            ServerPlayer t = net.minecraft.commands.arguments.EntityArgument.getPlayer(c, "joueur");
                            // A player cannot invite themselves.
                            if (t == p) return 0;
                            INVITES.put(t.getUUID(), p.getUUID());
                            t.sendSystemMessage(net.minecraft.network.chat.Component
                                    .translatable("spire_core.group.invited", p.getName(), p.getGameProfile().getName())
                                    .withStyle(net.minecraft.ChatFormatting.GOLD));
                            p.sendSystemMessage(net.minecraft.network.chat.Component
                                    .translatable("spire_core.group.sent", t.getName())
                                    .withStyle(net.minecraft.ChatFormatting.GRAY));
                            return 1;
                        })))
                .then(net.minecraft.commands.Commands.literal("rejoindre")
                        .then(net.minecraft.commands.Commands.argument("joueur",
                                net.minecraft.commands.arguments.EntityArgument.player()).executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            ServerPlayer host = net.minecraft.commands.arguments.EntityArgument.getPlayer(c, "joueur");
                            // Joining requires the named host to match the stored inviter exactly.
                            if (!host.getUUID().equals(INVITES.get(p.getUUID()))) {
                                p.sendSystemMessage(net.minecraft.network.chat.Component
                                        .translatable("spire_core.group.no_invite").withStyle(net.minecraft.ChatFormatting.RED));
                                return 0;
                            }
                            // Slots cannot change while the player is inside the Spire.
                            if (fr.jalrinor.spire.Spire.inSpire(p)) {
                                p.sendSystemMessage(net.minecraft.network.chat.Component
                                        .translatable("spire_core.group.inside").withStyle(net.minecraft.ChatFormatting.RED));
                                return 0;
                            }
                            // The invite is used up, and the joiner is given the host's slot.
                            INVITES.remove(p.getUUID());
                            SpireWorld w = SpireWorld.get(p.getServer());
                            w.slots.put(p.getUUID(), fr.jalrinor.spire.Spire.slotOf(host)); // prend l'emplacement de l'hôte
                            w.setDirty();
                            p.sendSystemMessage(net.minecraft.network.chat.Component
                                    .translatable("spire_core.group.join_ok", host.getName())
                                    .withStyle(net.minecraft.ChatFormatting.GOLD));
                            host.sendSystemMessage(net.minecraft.network.chat.Component
                                    .translatable("spire_core.group.joined", p.getName())
                                    .withStyle(net.minecraft.ChatFormatting.GOLD));
                            return 1;
                        })))
                .then(net.minecraft.commands.Commands.literal("quitter")
                        .executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            if (fr.jalrinor.spire.Spire.inSpire(p)) {
                                p.sendSystemMessage(net.minecraft.network.chat.Component
                                        .translatable("spire_core.group.inside").withStyle(net.minecraft.ChatFormatting.RED));
                                return 0;
                            }
                            SpireWorld w = SpireWorld.get(p.getServer());
                            int mine = fr.jalrinor.spire.Spire.slotOf(p);
                            // Counts the other players sharing the caller's slot. Leaving is
                            // refused when there are none.
                            long others = w.slots.entrySet().stream()
                                    .filter(e -> e.getValue() == mine && !e.getKey().equals(p.getUUID())).count();
                            if (others == 0) {
                                p.sendSystemMessage(net.minecraft.network.chat.Component
                                        .translatable("spire_core.group.alone").withStyle(net.minecraft.ChatFormatting.GRAY));
                                return 0;
                            }
                            // Removes the player's slot entry and saves.
                            w.slots.remove(p.getUUID());
                            w.setDirty();
                            fr.jalrinor.spire.Spire.slotOf(p);
                            p.sendSystemMessage(net.minecraft.network.chat.Component
                                    .translatable("spire_core.group.left").withStyle(net.minecraft.ChatFormatting.GOLD));
                            return 1;
                        }))
                .then(net.minecraft.commands.Commands.literal("liste")
                        .executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            SpireWorld w = SpireWorld.get(p.getServer());
                            int mine = fr.jalrinor.spire.Spire.slotOf(p);
                            StringBuilder sb = new StringBuilder();
                            // Lists every slot entry matching the caller's slot, including the
                            // caller when they have an entry. Names come from the server's profile
                            // cache; "?" is shown when it is missing or has no entry for that
                            // UUID.
                            for (var e : w.slots.entrySet()) if (e.getValue() == mine) {
                                java.util.Optional<com.mojang.authlib.GameProfile> prof =
                                        p.getServer().getProfileCache() == null
                                                ? java.util.Optional.empty()
                                                : p.getServer().getProfileCache().get(e.getKey());
                                sb.append(sb.length() > 0 ? ", " : "")
                                        .append(prof.map(com.mojang.authlib.GameProfile::getName).orElse("?"));
                            }
                            p.sendSystemMessage(net.minecraft.network.chat.Component
                                    .translatable("spire_core.group.list", sb.toString())
                                    .withStyle(net.minecraft.ChatFormatting.GOLD));
                            return 1;
                        }));
        // /groupe must be registered first, because the /group alias below redirects to its node
        // by looking it up in the root.
        event.getDispatcher().register(cmd);
        // Alias anglais /group : redirection vers /groupe.
        event.getDispatcher().register(net.minecraft.commands.Commands.literal("group")
                .redirect(event.getDispatcher().getRoot().getChild("groupe")));
    }

    /** Priorité minimale : exécuté après l'enregistrement des commandes des autres abonnés. */
    @SubscribeEvent(priority = net.neoforged.bus.api.EventPriority.LOWEST)
    public static void onCommandsLast(RegisterCommandsEvent event) {
        // LOWEST priority runs after the other command registrations, so the command that
        // GatesCompat removes is already in the dispatcher.
        GatesCompat.removeCommand(event.getDispatcher());
    }

    // ---- Utilitaires ----

    private static boolean near(BlockPos a, BlockPos b, int r) {
        return a.closerThan(b, r);
    }
}
