/*
 * Server-side game logic for the Spire, written as static helpers over two stores: the per-server
 * SpireWorld saved data and the per-player SpirePlayer attachment. The movement helpers
 * (sendToFloor, sendToGround, fall) turn a floor number and the player's slot into an instance id,
 * build that instance on demand and teleport the player there. Solving, guardian defeats, Éveil
 * and Ascension update those stores. They then push the change to clients through sync/syncAll and
 * rewrite the text-display holograms or the codex book. Each write to SpireWorld is followed by
 * setDirty so the change is saved.
 */
package fr.jalrinor.spire;

import fr.jalrinor.spire.data.Floors;
import fr.jalrinor.spire.data.SpirePlayer;
import fr.jalrinor.spire.data.SpireWorld;
import fr.jalrinor.spire.entity.SpireBoss;
import fr.jalrinor.spire.event.SpireEvents;
import fr.jalrinor.spire.net.FogPayload;
import fr.jalrinor.spire.net.OpenChoicePayload;
import fr.jalrinor.spire.net.OpenRunicPayload;
import fr.jalrinor.spire.tower.FloorBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;

/** Logique de jeu de la Spire : déplacements, résolutions, hologrammes, codex, Éveil, Ascension. */
public final class Spire {
    private Spire() {}

    /** Titre du codex : c'est lui qui le retrouve dans l'inventaire. */
    private static final String CODEX = "Codex de la Spire";

    /**
     * Per-player attachment registered as SpireCore.PLAYER; getData creates it from its default
     * factory the first time it is read, so callers never get null here.
     */
    public static SpirePlayer data(ServerPlayer p) { return p.getData(SpireCore.PLAYER.get()); }

    /**
     * Null when the Spire dimension is not loaded; every caller in this class that uses the level
     * returns early in that case.
     */
    public static ServerLevel spireLevel(MinecraftServer server) { return server.getLevel(SpireCore.SPIRE); }

    public static boolean inSpire(ServerPlayer p) { return p.level().dimension() == SpireCore.SPIRE; }

    /** Instance dont la case contient la colonne (étage en x, slot en z) ; 0 ou moins hors de tout étage. */
    public static int floorAt(double x, double z) {
        // Reverses the instance layout used by sendToFloor: the cell index along x is added to
        // SLOT times the cell index along z. Math.floor before the cast and floorDiv both round
        // toward minus infinity, so x = -0.5 gives cell -1 rather than 0. For example, a column in
        // x-cell 4 and z-cell 2 gives 4 + 2 * SLOT.
        return Math.floorDiv((int) Math.floor(x), FloorBuilder.CELL)
                + Floors.SLOT * Math.floorDiv((int) Math.floor(z), FloorBuilder.CELL);
    }

    /** Emplacement du joueur ; à défaut, le plus petit qu'aucun autre joueur ne tient (enregistré aussitôt). */
    public static int slotOf(ServerPlayer p) {
        // Slots are kept per server, keyed by player UUID, so a player always returns to the same
        // tower slot.
        SpireWorld w = SpireWorld.get(p.getServer());
        Integer s = w.slots.get(p.getUUID());
        if (s != null) return s;
        // Linear search for the smallest free slot: with slots {0, 1, 3} already taken, this
        // returns 2.
        int n = 0;
        while (w.slots.containsValue(n)) n++;
        // Saved at once so that later calls, and other players, see this slot as taken.
        w.slots.put(p.getUUID(), n);
        w.setDirty();
        return n;
    }

    /** Construit l'instance si ce n'est pas déjà fait, puis pose son hologramme. */
    public static void ensureBuilt(MinecraftServer server, int inst) {
        SpireWorld w = SpireWorld.get(server);
        ServerLevel l = spireLevel(server);
        // Returns early when the level is missing or the instance is already in the built set, so
        // a floor is never built twice.
        if (l == null || w.built.contains(inst)) return;
        FloorBuilder.build(l, inst);
        // Marked as built only after the build has run; the hologram follows so that it sits in
        // the finished room.
        w.built.add(inst);
        w.setDirty();
        refreshHologram(server, inst);
    }

    /** Envoie le joueur à l'étage n (1 à 101) de son emplacement. */
    public static void sendToFloor(ServerPlayer p, int n) {
        MinecraftServer server = p.getServer();
        ServerLevel l = spireLevel(server);
        if (l == null) return;
        SpireWorld w = SpireWorld.get(server);
        SpirePlayer d = data(p);
        // Instance id for floor n in this player's slot: floor 5 in slot 2 gives 5 + 2 * SLOT, the
        // same layout floorAt reads back.
        int inst = n + Floors.SLOT * slotOf(p);
        ensureBuilt(server, inst);
        // Première entrée : point de départ des indices.
        if (!w.firstEnter.containsKey(inst)) { w.firstEnter.put(inst, server.overworld().getGameTime()); w.setDirty(); }
        // Centred on the spawn block and facing yaw 180; the fall distance is reset so that a
        // teleport from height deals no fall damage.
        BlockPos s = FloorBuilder.spawn(inst);
        p.teleportTo(l, s.getX() + 0.5, s.getY(), s.getZ() + 0.5, 180, 0);
        p.fallDistance = 0;
        // maxFloor only grows; it drives the codex pages and the strate advancements given just
        // below.
        d.maxFloor = Math.max(d.maxFloor, n);
        // The server record and its holder change only on a strictly higher floor, so a tie keeps
        // the earlier name.
        if (n > w.record) {
            w.record = n;
            w.recordName = p.getGameProfile().getName();
            w.setDirty();
            refreshRecordHologram(server);
        }
        grantStrates(p);
        Floors.Floor def = Floors.get(inst);
        // A guardian is spawned only on GUARDIAN floors that this player has not solved, and only
        // when no living guardian tagged with this instance exists, which keeps repeated visits
        // from stacking bosses.
        if (def != null && def.kind() == Floors.Kind.GUARDIAN && !d.hasSolved(n) && !guardianAlive(l, inst))
            spawnGuardian(l, inst);
        // Le sommet dégèle le monde et propose la suite.
        if (n == 101) {
            // The thaw is recorded once, and every online player is resynced so that the fog state
            // changes for all of them.
            if (!w.thawed) { w.thawed = true; w.setDirty(); syncAll(server); }
            PacketDistributor.sendToPlayer(p, OpenChoicePayload.SUMMIT);
        }
    }

    /**
     * Scans every loaded entity in the level and matches on the spire_guardian tag set in
     * spawnGuardian; getInt yields 0 when the tag is missing.
     */
    private static boolean guardianAlive(ServerLevel l, int inst) {
        for (Entity e : l.getAllEntities())
            if (e instanceof SpireBoss b && b.isAlive() && b.getPersistentData().getInt("spire_guardian") == inst) return true;
        return false;
    }

    /** Au pied de la tour ; depuis un étage, celui-ci devient l'étage de retour. */
    public static void sendToGround(ServerPlayer p) {
        // The return floor is updated only when the player stands inside a real floor (f > 0);
        // otherwise the value stored earlier is kept.
        if (inSpire(p)) {
            int f = Floors.floor(floorAt(p.getX(), p.getZ()));
            if (f > 0) data(p).returnFloor = f;
        }
        // Fixed landing point at the foot of the tower, one block above the stored baseY.
        p.teleportTo(p.getServer().overworld(), 0.5, SpireWorld.get(p.getServer()).baseY + 1, 27.5, 180, 0);
        p.fallDistance = 0;
    }

    /** Mort ou vide dans la Spire : soigné et renvoyé au sol, l'étage de retour gardé. */
    public static void fall(ServerPlayer p) {
        // Healed before the teleport so that the player arrives at full health.
        p.setHealth(p.getMaxHealth());
        sendToGround(p);
        p.sendSystemMessage(Component.translatable("spire_core.msg.fall").withStyle(ChatFormatting.GOLD));
    }

    /** L'étage est résolu : le joueur reste sur place, le passage mène désormais plus haut. */
    public static void solve(ServerPlayer p, int inst) {
        int f = Floors.floor(inst);
        SpirePlayer d = data(p);
        SpireWorld w = SpireWorld.get(p.getServer());
        // maxFloor is set to at least f + 1, so the next floor counts as reached for the codex and
        // the strates even before the player enters it.
        d.solved.add(f);
        d.maxFloor = Math.max(d.maxFloor, f + 1);
        // solvedMax is shared by the whole server and only rises; clients are resynced only when
        // it does.
        if (f > w.solvedMax) { w.solvedMax = f; w.setDirty(); syncAll(p.getServer()); }
        grantStrates(p);
        p.sendSystemMessage(Component.translatable("spire_core.msg.solved", f).withStyle(ChatFormatting.GOLD));
    }

    public static boolean trialDone(ServerLevel level, int inst) {
        return SpireWorld.get(level.getServer()).trialSolved.contains(inst);
    }

    public static void openTrialDoor(ServerLevel level, int inst) {
        // Each door block is replaced by air with neighbour updates, so the opening takes effect
        // at once.
        for (BlockPos b : FloorBuilder.trialDoor(inst)) level.setBlockAndUpdate(b, Blocks.AIR.defaultBlockState());
    }

    // ---- Hologrammes ----

    /** Hologramme de l'étage : numéro, énigme, indices atteints, ligne d'Ascension. */
    public static void refreshHologram(MinecraftServer server, int inst) {
        ServerLevel l = spireLevel(server);
        if (l == null) return;
        SpireWorld w = SpireWorld.get(server);
        // The previous display is discarded first, so each instance keeps at most one floor
        // hologram.
        discard(l, w.holograms.get(inst));
        MutableComponent t = Component.translatable("spire_core.holo.floor", Floors.floor(inst))
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
        Floors.Floor def = Floors.get(inst);
        if (def != null) {
            Floors.Answer a = def.answer();
            // Riddle floors with an answer show the riddle text; every other case shows the floor
            // kind.
            t.append("\n").append(def.kind() == Floors.Kind.RIDDLE && a != null ? riddle(a) : kind(def));
            if (def.kind() != Floors.Kind.SANCTUARY && a != null)
                for (int i = 1; i <= w.hintStage.getOrDefault(inst, 0); i++) t.append("\n").append(hint(a, i));
        }
        if (Floors.ascText(inst))
            t.append("\n").append(Component.translatable("spire_core.holo.ascension", Floors.ascension)
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        BlockPos c = FloorBuilder.center(inst);
        // Placed three blocks above the room centre; its UUID is stored so that the next refresh
        // can remove it.
        w.holograms.put(inst, holo(l, t, c.getX() + 0.5, c.getY() + 3, c.getZ() + 0.5, "spire_core_floor_" + inst));
        w.setDirty();
    }

    /** Hologramme du record, au pied de la tour. */
    public static void refreshRecordHologram(MinecraftServer server) {
        ServerLevel ow = server.overworld();
        SpireWorld w = SpireWorld.get(server);
        discard(ow, w.recordHologram);
        // An empty recordName is shown as a dash.
        Component t = Component.translatable("spire_core.holo.record", w.record,
                w.recordName.isEmpty() ? "—" : w.recordName).withStyle(ChatFormatting.GOLD);
        w.recordHologram = holo(ow, t, 0.5, w.baseY + 3.5, 27.5, "spire_core_record");
        w.setDirty();
    }

    private static void discard(ServerLevel l, UUID id) {
        // Does nothing when no UUID is stored or when the entity is not loaded in that level.
        Entity e = id == null ? null : l.getEntity(id);
        if (e != null) e.discard();
    }

    /**
     * Creates a text display that always turns to face the viewer. It gets the shared tag
     * spire_core_holo plus the caller's specific tag, and its UUID is returned for storage.
     */
    private static UUID holo(ServerLevel l, Component text, double x, double y, double z, String tag) {
        Display.TextDisplay d = new Display.TextDisplay(EntityType.TEXT_DISPLAY, l);
        d.setText(text);
        d.setBillboardConstraints(Display.BillboardConstraints.CENTER);
        d.setPos(x, y, z);
        d.addTag("spire_core_holo");
        d.addTag(tag);
        l.addFreshEntity(d);
        return d.getUUID();
    }

    // ---- Énigmes et indices, tirés des données de réponse ----

    private static Component kind(Floors.Floor def) {
        // Translation key built from the kind's enum name; Locale.ROOT keeps the lowercasing the
        // same under every default locale.
        return Component.translatable("spire_core.kind." + def.kind().name().toLowerCase(Locale.ROOT));
    }

    /** L'énigme nomme le genre de réponse (et la condition éventuelle). */
    private static Component riddle(Floors.Answer a) {
        MutableComponent t = Component.translatable("spire_core.riddle." + a.type());
        // Answers with the "high" condition get an extra line, matching the reachedHigh check in
        // the passage.
        if ("high".equals(a.condition())) t.append(" ").append(Component.translatable("spire_core.riddle.high"));
        return t;
    }

    /** Indice 1 : la pièce (ou le signal) ; indice 2 : quantité et nom (ou toute la suite). */
    private static Component hint(Floors.Answer a, int stage) {
        // Stage 1 names only the first piece or signal, and any stage from 2 up gives the whole
        // chain. A pulse answer with no signals always gives the pulse hint, whatever the stage.
        MutableComponent all = Component.literal("");
        if (a.needsItem()) {
            if (stage < 2) return Component.translatable("spire_core.hint.item", item(a.steps().get(0)));
            for (Floors.Step s : a.steps()) {
                // The separator is chosen by whether the text is still empty. Steps of 2 × A and 1
                // × B give "2 × A → 1 × B", with a quoted custom name after a step when it has
                // one.
                all.append(all.getString().isEmpty() ? "" : " → ").append(s.count() + " × ").append(item(s));
                if (s.name() != null) all.append(" « " + s.name() + " »");
            }
        } else {
            if (a.signals().isEmpty()) return Component.translatable("spire_core.hint.pulse");
            if (stage < 2) return Component.translatable("spire_core.hint.signal", a.signals().get(0));
            // Signals [3, 7, 2] build "3 → 7 → 2".
            for (int v : a.signals()) all.append(all.getString().isEmpty() ? "" + v : " → " + v);
        }
        return Component.translatable("spire_core.hint.full", all);
    }

    private static Component item(Floors.Step s) {
        List<Item> ok = s.accepted();
        // Shows the translated name of the first accepted item; when no item resolved, it falls
        // back to the first raw item string.
        return ok.isEmpty() ? Component.literal(s.items().get(0)) : Component.translatable(ok.get(0).getDescriptionId());
    }

    public static void sendHint(ServerPlayer p, int inst, int stage) {
        Floors.Floor def = Floors.get(inst);
        // Silent for floors with no definition or no answer.
        if (def == null || def.answer() == null) return;
        p.sendSystemMessage(Component.translatable("spire_core.hint.chat", Floors.floor(inst), hint(def.answer(), stage))
                .withStyle(ChatFormatting.AQUA));
    }

    // ---- Synchronisation, strates, codex ----

    public static void sync(ServerPlayer p) {
        SpireWorld w = SpireWorld.get(p.getServer());
        // Sends the server-wide solvedMax, the Éveil level and the frozen flag; the client stores
        // them in ClientHooks.setFog.
        PacketDistributor.sendToPlayer(p, new FogPayload(w.solvedMax, w.eveil, SpireEvents.frozen(w)));
    }

    public static void syncAll(MinecraftServer server) {
        for (ServerPlayer p : server.getPlayerList().getPlayers()) sync(p);
    }

    /** Sceau spire_core:strate_N pour chaque strate dont le premier étage est atteint. */
    public static void grantStrates(ServerPlayer p) {
        int max = data(p).maxFloor;
        // Strate n needs maxFloor ≥ 10(n − 1) + 1, and the loop stops at the first strate not
        // reached. For example, maxFloor 23 grants strates 1, 2 and 3 (first floors 1, 11 and 21).
        for (int n = 1; n <= 10 && max >= (n - 1) * 10 + 1; n++) {
            AdvancementHolder h = p.getServer().getAdvancements().get(SpireCore.id("strate_" + n));
            if (h != null) p.getAdvancements().award(h, "code");
        }
    }

    /** Le codex est donné une seule fois par joueur. */
    public static void giveBookOnce(ServerPlayer p) {
        // The flag lives in the player's persistent data and is set before the book is added.
        if (p.getPersistentData().getBoolean("spire_core_book")) return;
        p.getPersistentData().putBoolean("spire_core_book", true);
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, codex(pages(p)));
        p.addItem(book);
    }

    /** Réécrit les pages du codex porté, seulement si elles ont changé (sauf force). */
    public static void sendCodex(ServerPlayer p, boolean force) {
        List<Filterable<Component>> pages = pages(p);
        Inventory inv = p.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack st = inv.getItem(i);
            WrittenBookContent c = st.get(DataComponents.WRITTEN_BOOK_CONTENT);
            // Any written book with the codex title counts, so every copy in the inventory is
            // updated.
            if (c == null || !CODEX.equals(c.title().raw())) continue;
            // Pages are compared as plain strings, so an unchanged codex is not rewritten unless
            // force is set.
            if (force || !text(c.pages()).equals(text(pages))) st.set(DataComponents.WRITTEN_BOOK_CONTENT, codex(pages));
        }
    }

    private static WrittenBookContent codex(List<Filterable<Component>> pages) {
        // Author "La Spire", generation 0, resolved flag set.
        return new WrittenBookContent(Filterable.passThrough(CODEX), "La Spire", 0, pages, true);
    }

    private static List<String> text(List<Filterable<Component>> pages) {
        return pages.stream().map(f -> f.raw().getString()).toList();
    }

    /** Une ligne par étage atteint (numéro, genre, résolu ou non), douze par page. */
    private static List<Filterable<Component>> pages(ServerPlayer p) {
        SpirePlayer d = data(p);
        List<Filterable<Component>> out = new ArrayList<>();
        MutableComponent page = null;
        int lines = 0;
        // Floors are looked up by their plain number. Floors with no definition are skipped and do
        // not count toward the twelve lines.
        for (int f = 1; f <= d.maxFloor; f++) {
            Floors.Floor def = Floors.get(f);
            if (def == null) continue;
            // lines++ % 12 == 0 opens a new page on the 1st, 13th, 25th… line; for example, the
            // 13th line (lines = 12) starts page two.
            if (lines++ % 12 == 0) out.add(Filterable.passThrough(page = Component.literal("")));
            else page.append("\n");
            page.append(Component.translatable("spire_core.codex.line", f, kind(def),
                    Component.translatable(d.hasSolved(f) ? "spire_core.codex.solved" : "spire_core.codex.open")));
        }
        // A player with no reached floor gets one page holding the empty message.
        if (out.isEmpty()) out.add(Filterable.passThrough(Component.translatable("spire_core.codex.empty")));
        return out;
    }

    // ---- Éveil, Ascension ----

    public static void triggerEveil(MinecraftServer server, int n) {
        SpireWorld w = SpireWorld.get(server);
        // Sets the level outright; guardianDefeated calls this only when the new level is higher.
        w.eveil = n;
        w.setDirty();
        server.getPlayerList().broadcastSystemMessage(Component.translatable("spire_core.msg.eveil", n)
                .withStyle(ChatFormatting.LIGHT_PURPLE), false);
        syncAll(server);
    }

    /** Nouvelle Ascension : nouveau tirage, étages à reconstruire, résolutions effacées. */
    public static void startAscension(MinecraftServer server, ServerPlayer p) {
        SpireWorld w = SpireWorld.get(server);
        w.ascension++;
        // The floor layout is drawn again from the overworld seed and the new Ascension number, so
        // the same pair always gives the same layout.
        Floors.randomize(server.overworld().getSeed(), w.ascension);
        // Clearing built makes ensureBuilt rebuild each floor on the next entry; trial,
        // first-entry and hint state start over as well.
        w.built.clear();
        w.trialSolved.clear();
        w.firstEnter.clear();
        w.hintStage.clear();
        w.setDirty();
        // Les joueurs absents rattrapent à la connexion (onLogin).
        for (ServerPlayer o : server.getPlayerList().getPlayers()) {
            SpirePlayer d = data(o);
            d.solved.clear();
            d.ascension = w.ascension;
        }
        server.getPlayerList().broadcastSystemMessage(Component.translatable("spire_core.msg.ascension", w.ascension)
                .withStyle(ChatFormatting.LIGHT_PURPLE), false);
        // p may be null, in which case nobody is moved.
        if (p != null) sendToFloor(p, 1);
    }

    // ---- Gardiens ----

    /** Gardien au centre de l'instance ; sa vie croît avec la strate. */
    public static void spawnGuardian(ServerLevel level, int inst) {
        SpireBoss b = SpireCore.GUARDIAN.get().create(level);
        Floors.Floor def = Floors.get(inst);
        // Without a floor definition the guardian falls back to the "regulateur" type.
        b.setBossType(def == null ? "regulateur" : def.guardian());
        // Tag read back by guardianAlive to link this boss to its instance.
        b.getPersistentData().putInt("spire_guardian", inst);
        // Health grows by 100 per strate: strate 3 gives 200 + 300 = 500. The base maximum is
        // raised before setHealth, since health is clamped to the maximum.
        double hp = 200 + 100 * Floors.strate(inst);
        b.getAttribute(Attributes.MAX_HEALTH).setBaseValue(hp);
        b.setHealth((float) hp);
        // Keeps the guardian from despawning while the floor is unattended.
        b.setPersistenceRequired();
        BlockPos c = FloorBuilder.center(inst);
        b.setPos(c.getX() + 0.5, c.getY(), c.getZ() + 0.5);
        level.addFreshEntity(b);
    }

    /** Gardien vaincu : l'étage est résolu pour les joueurs de la salle ; l'Éveil monte avec la dizaine. */
    public static void guardianDefeated(ServerLevel level, int inst) {
        // Iterates over a copy of the level's player list. Only players standing inside this
        // instance's room get the floor solved.
        for (ServerPlayer p : new ArrayList<>(level.players()))
            if (FloorBuilder.inRoom(inst, p.getX(), p.getY(), p.getZ())) solve(p, inst);
        // Integer division gives the tens digit: floor 20 gives 2, floor 19 gives 1.
        int tenth = Floors.floor(inst) / 10;
        if (tenth > SpireWorld.get(level.getServer()).eveil) triggerEveil(level.getServer(), tenth);
    }

    /** Écran runique : destinations, étage où se tient le joueur (0 hors Spire), étage de retour. */
    public static void openRunic(ServerPlayer p) {
        SpirePlayer d = data(p);
        // 0 outside the Spire; inside, the floor under the player's column.
        int here = inSpire(p) ? Floors.floor(floorAt(p.getX(), p.getZ())) : 0;
        PacketDistributor.sendToPlayer(p, new OpenRunicPayload(d.destinations(), here, d.returnFloor));
    }
}
