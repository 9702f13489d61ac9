package fr.jalrinor.spire.compat;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;

import fr.jalrinor.spire.SpireCore;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Intégration avec The Forgotten Gates : les sceaux de strate
 * sont imposés via son API (DaysGates.apply) depuis le MAPPAGE de
 * spire_core_gates.json (mod déjà chargé → sceau de SA strate).
 */
public final class GatesCompat {
    private GatesCompat() {}

    /** mod → sceau spire_core:strate_1..10 (rempli par load()) */
    private static final Map<String, String> WANTED = new LinkedHashMap<>();
    /**
     * Set by any failure in enforce and cleared only by load, so one incompatible run stops every
     * later attempt until the next reload.
     */
    private static boolean failed = false;
    /**
     * Sorted days|seals signature of the last state pushed. It only decides whether the success
     * message is logged again.
     */
    private static String lastApplied = null;

    public static boolean present() {
        return ModList.get().isLoaded("forgotten_gates");
    }

    /** Lit spire_core_gates.json (+ copie du défaut si absent). */
    public static void load() {
        // All state is reset first, so a reload re-enables enforce and drops mods that were
        // removed from the file.
        WANTED.clear();
        lastApplied = null;
        failed = false;
        try {
            Path cfg = FMLPaths.CONFIGDIR.get().resolve("spire_core_gates.json");
            if (!Files.exists(cfg)) {
                try (InputStream in = GatesCompat.class.getResourceAsStream("/spire_core_data/gates.json")) {
                    // If the bundled default is missing too, no file is created. The read below
                    // then fails and is logged, WANTED stays empty, and enforce does nothing.
                    if (in != null) Files.copy(in, cfg);
                }
            }
            // Merged before reading, so mods newly known to the Core already get their seal in
            // this same load.
            mergeDefaults(cfg); // ajoute au config les mods connus absents
            try (Reader r = Files.newBufferedReader(cfg, StandardCharsets.UTF_8)) {
                JsonObject o = JsonParser.parseReader(r).getAsJsonObject()
                        .getAsJsonObject("strates");
                for (String mod : o.keySet()) {
                    // Clamped to 1..10: 0 or -3 gives strate_1, and 14 gives strate_10. A
                    // non-integer value throws and stops the loop, keeping only the mods read
                    // before it.
                    int n = Math.max(1, Math.min(10, o.get(mod).getAsInt()));
                    WANTED.put(mod, "spire_core:strate_" + n);
                }
            }
        } catch (Exception e) {
            SpireCore.LOG.error("Lecture de spire_core_gates.json impossible", e);
        }
    }

    /**
     * Ajoute les mods connus par le Core mais absents du fichier, en les
     * NOTANT une fois ("_connus") : retirer une entrée ensuite la
     * DÉSACTIVE sans qu'elle revienne. Ne repose aucun sceau (l'appliqueur
     * clampe à 0 quand elle est absente de WANTED).
     */
    private static void mergeDefaults(Path cfg) {
        try (InputStream in = GatesCompat.class.getResourceAsStream("/spire_core_data/gates.json")) {
            if (in == null) return;
            JsonObject def = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject cur;
            try (Reader r = Files.newBufferedReader(cfg, StandardCharsets.UTF_8)) {
                cur = JsonParser.parseReader(r).getAsJsonObject();
            }
            JsonObject st = cur.has("strates") ? cur.getAsJsonObject("strates") : new JsonObject();
            JsonObject known = cur.has("_connus") ? cur.getAsJsonObject("_connus") : new JsonObject();
            boolean changed = false;
            for (String mod : def.getAsJsonObject("strates").keySet()) {
                // A mod already recorded in "_connus" is never re-added, so deleting it from
                // "strates" keeps it deleted.
                if (known.has(mod)) continue;
                known.addProperty(mod, true);
                changed = true;
                // An existing user value is kept; the default is copied only for a mod the user
                // has not listed.
                if (!st.has(mod)) st.add(mod, def.getAsJsonObject("strates").get(mod));
            }
            // The file is rewritten only when a mod was newly recorded, so an unchanged file keeps
            // its own formatting.
            if (!changed) return;
            cur.add("strates", st);
            cur.add("_connus", known);
            Files.writeString(cfg, new GsonBuilder().setPrettyPrinting().create().toJson(cur),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            SpireCore.LOG.warn("Mise à jour de spire_core_gates.json impossible", e);
        }
    }

    /** Retire la commande /gates du dispatcher. */
    public static void removeCommand(CommandDispatcher<?> dispatcher) {
        if (!present()) return;
        try {
            var root = dispatcher.getRoot();
            // The same key is removed from all three node maps so none of them keeps a stale
            // entry.
            for (String f : new String[]{"children", "literals", "arguments"}) {
                // These are private fields of CommandNode. If one is missing, the exception is
                // logged, and maps handled before it stay edited.
                Field fl = CommandNode.class.getDeclaredField(f);
                fl.setAccessible(true);
                ((Map<?, ?>) fl.get(root)).remove("gates");
            }
        } catch (Throwable t) {
            SpireCore.LOG.warn("Impossible de retirer la commande /gates", t);
        }
    }

    /** Pose les sceaux via l'API de The Forgotten Gates.
     *  Un échec désactive les tentatives suivantes jusqu'au prochain load(). */
    public static void enforce(MinecraftServer server) {
        if (failed || WANTED.isEmpty() || !present()) return;
        try {
            // Looked up by name at run time, so this class has no compile-time link to the mod.
            Class<?> gates = Class.forName("fr.jalrinor.forgottengates.DaysGates");
            Object data = gates.getMethod("data", MinecraftServer.class).invoke(null, server);

            // structure imposée par sceaux + jours, modifiée en mémoire puis
            // poussée d'un coup par apply().
            @SuppressWarnings("unchecked")
            Map<String, Integer> days = new HashMap<>(
                    (Map<String, Integer>) data.getClass().getField("days").get(data));
            @SuppressWarnings("unchecked")
            Map<String, String> adv = new HashMap<>(
                    (Map<String, String>) data.getClass().getField("adv").get(data));
            boolean changed = false;

            // 1) Long Day DÉSACTIVÉ : forcer setupDone = true (idempotent) ;
            //    on ne touche QUE ce champ, dirty() seulement si changement.
            try {
                // Written straight into the saved data and marked dirty, apart from apply, so it
                // persists even when nothing below changes.
                Field f = data.getClass().getField("setupDone");
                if (!f.getBoolean(data)) { f.setBoolean(data, true); ((SavedData) data).setDirty(); }
            } catch (NoSuchFieldException ignored) { /* champ absent */ }

            // 2) TOUT mod présent SANS sceau spire → jour 0, sceau retiré.
            @SuppressWarnings("unchecked")
            List<String> detected = (List<String>)
                    gates.getMethod("detected", MinecraftServer.class).invoke(null, server);
            for (String mod : detected) {
                // Every detected mod without a configured seal is forced to day 0 and loses its
                // seal.
                if (WANTED.containsKey(mod)) continue;
                Integer day = days.get(mod);
                if (day == null || day != 0) { days.put(mod, 0); changed = true; }
                if (adv.remove(mod) != null) changed = true;
            }
            // 3) Mods à sceau : jour 0 + sceau imposé (idempotent).
            for (Map.Entry<String, String> e : WANTED.entrySet()) {
                // A configured mod that is not loaded is skipped, and any entry it has in days or
                // adv is left as it is.
                if (!ModList.get().isLoaded(e.getKey())) continue;
                if (!e.getValue().equals(adv.get(e.getKey()))) { adv.put(e.getKey(), e.getValue()); changed = true; }
                Integer day = days.get(e.getKey());
                if (day == null || day != 0) { days.put(e.getKey(), 0); changed = true; }
            }
            if (!changed) return; // idempotent : déjà aligné, aucune écriture

            // TreeMap gives a stable key order, e.g. "{a=0, b=0}|{a=spire_core:strate_3}", so
            // equal states give equal signatures whatever the hash order.
            String sig = new TreeMap<>(days).toString() + "|" + new TreeMap<>(adv).toString();
            boolean log = !sig.equals(lastApplied);
            lastApplied = sig;
            Method apply = gates.getMethod("apply", MinecraftServer.class,
                    Map.class, Map.class);
            apply.invoke(null, server, days, adv);
            // The count covers configured mods, whether loaded or not.
            if (log) SpireCore.LOG.info("Sceaux des strates imposés à The Forgotten Gates ({} mods)", WANTED.size());
        } catch (Throwable t) {
            // Any error, including one thrown inside apply, blocks further attempts until load
            // runs again.
            failed = true;
            SpireCore.LOG.error("Impossible de régler The Forgotten Gates (version incompatible ?)", t);
        }
    }
}
