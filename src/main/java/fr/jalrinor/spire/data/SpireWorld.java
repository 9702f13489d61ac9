/*
 * Server-wide Spire state kept in the overworld's data storage under the name "spire_core". save
 * and load map each field to NBT by hand. Maps keyed by integer or UUID are stored as compounds
 * whose keys are those values as strings. Callers that change a field must call setDirty for the
 * change to be written.
 */
package fr.jalrinor.spire.data;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/** État de la Spire, un par serveur (rangé avec l'overworld). */
public final class SpireWorld extends SavedData {
    /** "" = type de tour pas encore choisi ; towerVersion 0 = pas de tour. */
    public String towerType = "", recordName = "";
    /**
     * Keys missing from an older save load as 0, empty string or false through the NBT getters.
     */
    public int baseY, towerVersion, floorVersion, solvedMax, eveil, ascension, record;
    public boolean reservePools, thawed;
    public long reserveDay;
    public UUID recordHologram;
    /**
     * Instance ids: built drives ensureBuilt, and trialSolved drives trialDone.
     */
    public final Set<Integer> built = new HashSet<>(), trialSolved = new HashSet<>();
    public final List<BlockPos> reserves = new ArrayList<>();
    /** Par instance : heure de la première entrée, indice envoyé, UUID de l'hologramme. */
    public final Map<Integer, Long> firstEnter = new HashMap<>();
    /**
     * Highest hint stage already sent for each instance; the floor hologram shows hints up to this
     * stage.
     */
    public final Map<Integer, Integer> hintStage = new HashMap<>();
    public final Map<Integer, UUID> holograms = new HashMap<>();
    /** Joueur → emplacement de tour. */
    public final Map<UUID, Integer> slots = new HashMap<>();

    /**
     * Loads the saved data on the first call and caches it, or creates an empty one; no data-fixer
     * type is given.
     */
    public static SpireWorld get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(
                new Factory<>(SpireWorld::new, SpireWorld::load, null), "spire_core");
    }

    public boolean towerBuilt() { return towerVersion > 0; }

    @Override
    public CompoundTag save(CompoundTag t, HolderLookup.Provider reg) {
        t.putString("towerType", towerType); t.putInt("baseY", baseY);
        t.putInt("towerVersion", towerVersion); t.putInt("floorVersion", floorVersion);
        t.putBoolean("reservePools", reservePools); t.putLong("reserveDay", reserveDay);
        t.putBoolean("thawed", thawed); t.putInt("solvedMax", solvedMax); t.putInt("eveil", eveil);
        t.putInt("ascension", ascension); t.putInt("record", record); t.putString("recordName", recordName);
        if (recordHologram != null) t.putUUID("recordHologram", recordHologram);
        t.put("built", ints(built));
        t.put("trialSolved", ints(trialSolved));
        // Each compound's keys are the map keys as strings; reserves use their list index ("0",
        // "1", …) to keep their order.
        CompoundTag r = new CompoundTag(), fe = new CompoundTag(), hs = new CompoundTag(),
                ho = new CompoundTag(), sl = new CompoundTag();
        for (int i = 0; i < reserves.size(); i++) r.putLong("" + i, reserves.get(i).asLong());
        firstEnter.forEach((k, v) -> fe.putLong("" + k, v));
        hintStage.forEach((k, v) -> hs.putInt("" + k, v));
        holograms.forEach((k, v) -> ho.putUUID("" + k, v));
        slots.forEach((k, v) -> sl.putInt(k.toString(), v));
        t.put("reserves", r); t.put("firstEnter", fe); t.put("hintStage", hs);
        t.put("holograms", ho); t.put("slots", sl);
        return t;
    }

    /**
     * Integer.parseInt and UUID.fromString throw on a key that is not a number or a UUID, so the
     * compound keys must keep the form written by save.
     */
    private static SpireWorld load(CompoundTag t, HolderLookup.Provider reg) {
        SpireWorld w = new SpireWorld();
        w.towerType = t.getString("towerType"); w.baseY = t.getInt("baseY");
        w.towerVersion = t.getInt("towerVersion"); w.floorVersion = t.getInt("floorVersion");
        w.reservePools = t.getBoolean("reservePools"); w.reserveDay = t.getLong("reserveDay");
        w.thawed = t.getBoolean("thawed"); w.solvedMax = t.getInt("solvedMax"); w.eveil = t.getInt("eveil");
        w.ascension = t.getInt("ascension"); w.record = t.getInt("record"); w.recordName = t.getString("recordName");
        if (t.hasUUID("recordHologram")) w.recordHologram = t.getUUID("recordHologram");
        readInts(t.getList("built", Tag.TAG_INT), w.built);
        readInts(t.getList("trialSolved", Tag.TAG_INT), w.trialSolved);
        CompoundTag r = t.getCompound("reserves"), fe = t.getCompound("firstEnter"), hs = t.getCompound("hintStage"),
                ho = t.getCompound("holograms"), sl = t.getCompound("slots");
        // Reads consecutive indices from 0 and stops at the first missing one, rebuilding the list
        // in its saved order.
        for (int i = 0; r.contains("" + i); i++) w.reserves.add(BlockPos.of(r.getLong("" + i)));
        for (String k : fe.getAllKeys()) w.firstEnter.put(Integer.parseInt(k), fe.getLong(k));
        for (String k : hs.getAllKeys()) w.hintStage.put(Integer.parseInt(k), hs.getInt(k));
        for (String k : ho.getAllKeys()) w.holograms.put(Integer.parseInt(k), ho.getUUID(k));
        for (String k : sl.getAllKeys()) w.slots.put(UUID.fromString(k), sl.getInt(k));
        return w;
    }

    /**
     * Written in the set's iteration order; read back into a set, so order does not matter.
     */
    private static ListTag ints(Set<Integer> s) {
        ListTag l = new ListTag();
        for (int i : s) l.add(IntTag.valueOf(i));
        return l;
    }

    private static void readInts(ListTag l, Set<Integer> out) {
        // getList with TAG_INT yields an empty list when the key is missing or holds another type,
        // which leaves the set empty.
        for (int i = 0; i < l.size(); i++) out.add(l.getInt(i));
    }
}
