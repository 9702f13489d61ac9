/*
 * Loads the clock-tower floor definitions from the bundled horloge.json into a map sorted by floor
 * number, along with separate base and ascension answer tables. randomize then rewrites the decor,
 * trial, gear count and hardness of each riddle floor from a seeded Random, and takes the answer
 * from the ascension table when one applies. Instance numbers pack a floor and a slot. get returns
 * the canonical floor for slot 0, or a cached per-slot variant derived from the same seed and
 * ascension. All of this state is static and shared, so load must run before randomize, and
 * randomize must run before variants are requested.
 */
package fr.jalrinor.spire.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.jalrinor.spire.SpireCore;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

/** Définitions des étages de la Tour Horloge (chargées depuis horloge.json).
 *  Résout une instance (floor + 1000 * slot) en étage canonique +
 *  variante par slot, dérivées toutes deux de la seed. */
public final class Floors {
    private Floors() {}

    public enum Kind { RIDDLE, SANCTUARY, GUARDIAN }

    // Étape de réponse : pièces acceptées (avec repli), quantité et nom exigés.
    public record Step(List<String> items, List<String> fallback, int count, String name) {
        /**
         * Resolves each id against the item registry, dropping unparsable or unknown ids. The
         * fallback ids are used only when no primary id resolves, so an empty result means the
         * step accepts nothing.
         */
        public List<Item> accepted() {
            List<Item> out = new ArrayList<>();
            for (String s : items) addItem(out, s);
            if (out.isEmpty()) for (String s : fallback) addItem(out, s);
            return out;
        }

        /** Vrai si cette pièce correspond à l'étape (et au nom, si exigé). */
        public boolean matches(ItemStack stack) {
            // The stack must hold at least count items; a larger stack also passes.
            if (stack.isEmpty() || stack.getCount() < count) return false;
            if (name != null) {
                // An item that only has its default name never satisfies a named step, even if
                // that default matches the name.
                if (!stack.has(DataComponents.CUSTOM_NAME)) return false;
                String got = stack.getHoverName().getString().trim();
                // The comparison trims and ignores case. Three French names also accept their
                // English form, so "clock" passes a step named "Horloge".
                boolean ok = got.equalsIgnoreCase(name)
                        || (name.equalsIgnoreCase("Horloge") && got.equalsIgnoreCase("Clock"))
                        || (name.equalsIgnoreCase("Torche") && got.equalsIgnoreCase("Torch"))
                        || (name.equalsIgnoreCase("Lanterne") && got.equalsIgnoreCase("Lantern"));
                if (!ok) return false;
            }
            for (Item it : accepted()) if (stack.is(it)) return true;
            return false;
        }
    }

    public record Answer(String type, List<Step> steps, List<Integer> signals, String condition) {
        public boolean sequence() { return "sequence".equals(type) || "signal_seq".equals(type); }
        /**
         * For signal_seq the length comes from the signal list, because that type carries no item
         * steps.
         */
        public int stepCount() { return "signal_seq".equals(type) ? signals.size() : steps.size(); }
        public boolean needsItem() { return "item".equals(type) || "sequence".equals(type) || "timed".equals(type); }
    }

    /** @param trials épreuves de l'étage (ensemble de clefs). */
    public record Floor(int number, Kind kind, Answer answer, String layout,
                String trial, Set<String> trials, int gears, boolean hard, String guardian) {
        /**
         * trials holds keys such as "gears" (for the gearhall trial) rather than always the raw
         * trial name.
         */
        public boolean has(String t) { return trials.contains(t); }
        /** L'étage a-t-il une Salle des Épreuves ? */
        public boolean hasHall() {
            // Both load (default "") and randomize (floor 1) leave trial empty, so those floors
            // report no hall.
            return trial != null && !trial.isEmpty();
        }
    }

    private static final TreeMap<Integer, Floor> FLOORS = new TreeMap<>();

    /** Instance = plaque (floor + 1000 * slot). Slot 0 = Tour de base ; >0 = pièce parallèle. */
    public static final int SLOT = 1000;
    /**
     * floorMod and floorDiv split an instance, e.g. 2015 gives floor 15 and slot 2.
     */
    public static int floor(int inst) { return Math.floorMod(inst, SLOT); }
    public static int slot(int inst) { return Math.floorDiv(inst, SLOT); }

    /** Variantes mémorisées par instance (et seed) pour rester stables. */
    private static final Map<Integer, Floor> INST = new HashMap<>();
    private static long seed = 0;

    /** Étage d'une instance (plaque) : la Tour de base, ou pour une pièce (slot ≥ 1)
     *  une variante déterministe de l'étage. */
    public static Floor get(int n) {
        Floor base = FLOORS.get(floor(n));
        // Returns null for an unknown floor, and the shared canonical record for slot 0.
        if (base == null || slot(n) == 0) return base;
        // The cache is keyed by the full instance, so each floor/slot pair is built once until
        // randomize clears INST.
        return INST.computeIfAbsent(n, k -> variant(base, slot(k)));
    }

    /** Variante DÉTERMINISTE d'un étage énigme pour une pièce. */
    private static Floor variant(Floor f, int slot) {
        // Only riddle floors above 1 vary; every other floor is returned as-is for any slot.
        if (f.kind() != Kind.RIDDLE || f.number() <= 1) return f;
        // Unlike randomize, the mix includes the slot, so each parallel slot draws its own decor
        // and trial from the same seed.
        Random rnd = new Random(seed
                ^ (f.number() * -7046029254386353131L)
                ^ (slot * 2685821657736338717L)
                ^ (ascension * 7146057691288625177L));
        // This calls the single-argument strate, so the current ascension field raises the stratum
        // here too.
        int strate = strate(f.number());
        String[] decors = {"gears", "workshop", "archives", "bells",
                "foundry", "observatory", "boiler"};
        List<String> pool = new ArrayList<>(
                List.of("parkour", "gearhall", "levers", "echo", "parkour"));
        if (strate >= 1) { pool.add("platforms"); pool.add("bridge"); pool.add("chimes"); pool.add("clock"); }
        if (strate >= 3) { pool.add("clock"); pool.add("platforms"); pool.add("echo"); }
        if (ModList.get().isLoaded("create")) { pool.add("machine");
            if (strate >= 2) pool.add("machine"); }
        String trial = pool.get(rnd.nextInt(pool.size()));
        Set<String> trials = new HashSet<>();
        trials.add("gearhall".equals(trial) ? "gears" : trial);
        // Only gearhall gets gears, e.g. stratum 7 gives 3 + min(3, 2) = 5, capped at 6 from
        // stratum 9.
        int gears = "gearhall".equals(trial) ? (3 + Math.min(3, strate / 3)) : 0;
        // The canonical answer and guardian are kept, so a variant changes the room but not the
        // solution.
        return new Floor(f.number(), f.kind(), f.answer(),
                decors[rnd.nextInt(decors.length)], trial, trials, gears, strate >= 2, f.guardian());
    }

    /**
     * Highest loaded floor number, or 0 when nothing loaded.
     */
    public static int max() { return FLOORS.isEmpty() ? 0 : FLOORS.lastKey(); }

    /** Réponses de base et d'Ascension (indicées par étage canonique). */
    private static final Map<Integer, Answer> BASE = new HashMap<>();
    private static final Map<Integer, Answer> ASC = new HashMap<>();
    /** L'indice d'Ascension doit-il s'afficher pour cet étage ? */
    public static boolean ascText(int inst) {
        return ascension > 0 && ASC.containsKey(floor(inst));
    }
    private static Answer answerFor(int n) {
        // Falls back to the base answer, which may be null when the floor had no "answer" entry.
        return (ascension > 0 && ASC.containsKey(n)) ? ASC.get(n) : BASE.get(n);
    }

    public static void load() {
        FLOORS.clear();
        BASE.clear();
        ASC.clear();
        try (InputStream in = Floors.class.getResourceAsStream("/spire_core_data/horloge.json")) {
            // With no resource, all three tables stay empty, so get returns null and max returns
            // 0.
            if (in == null) {
                SpireCore.LOG.error("horloge.json introuvable");
                return;
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            for (var el : root.getAsJsonArray("floors")) {
                JsonObject o = el.getAsJsonObject();
                int n = o.get("floor").getAsInt();
                // An unknown kind throws, which aborts the loop. The floors already put stay
                // loaded.
                Kind kind = Kind.valueOf(o.get("kind").getAsString().toUpperCase(Locale.ROOT));
                Answer answer = o.has("answer") ? answer(o.getAsJsonObject("answer")) : null;
                // A floor without an answer still gets a null entry in BASE.
                BASE.put(n, answer);
                if (o.has("answer_asc")) ASC.put(n, answer(o.getAsJsonObject("answer_asc")));
                String layout = o.has("layout") ? o.get("layout").getAsString() : "gears";
                String trial = o.has("trial") ? o.get("trial").getAsString() : "";
                Set<String> trials = new HashSet<>();
                if (o.has("trials")) for (var tel : o.getAsJsonArray("trials")) trials.add(tel.getAsString());
                int gears = o.has("gears") ? o.get("gears").getAsInt() : 0;
                boolean hard = o.has("hard") && o.get("hard").getAsBoolean();
                String guardian = o.has("guardian") ? o.get("guardian").getAsString() : "regulateur";

                // A duplicate floor number overwrites the earlier entry.
                FLOORS.put(n, new Floor(n, kind, answer, layout, trial, trials, gears, hard, guardian));
            }
            SpireCore.LOG.info("Tour Horloge : {} étages chargés", FLOORS.size());
        } catch (Exception e) {
            SpireCore.LOG.error("Lecture de horloge.json impossible", e);
        }
    }

    /** Tirage sans ascension. */
    public static void randomize(long seed) { randomize(seed, 0); }

    // Clefs des épreuves connues.
    public static final String[] TRIALS = {"parkour", "gearhall", "levers", "echo",
            "chimes", "platforms", "bridge", "clock", "machine"};
    /** Ascension en cours — lue au calcul de variante. */
    public static int ascension = 0;

    /** Épreuve axée DÉPLACEMENT (saut/parcours). */
    public static boolean traversal(String trial) {
        return "parkour".equals(trial) || "bridge".equals(trial) || "echo".equals(trial);
    }

    /** Tire de façon DÉTERMINISTE (seed + ascension) le décor et l'épreuve
     *  de chaque étage énigme ; l'ascension relève la strate. */
    public static void randomize(long seed, int ascension) {
        // Must be set before any variant is computed, because variant reads these two fields.
        Floors.ascension = ascension;
        Floors.seed = seed;
        INST.clear(); // variantes recalculées sous la nouvelle ascension
        String[] decors = {"gears", "workshop", "archives", "bells",
                "foundry", "observatory", "boiler"};
        String prev = "";
        // Iterates a snapshot because the loop writes replacement floors back into FLOORS.
        for (var e : new ArrayList<>(FLOORS.entrySet())) {
            Floor f = e.getValue();
            int n = f.number();
            // Each floor seeds its own Random from the seed, its number and the ascension, so a
            // floor's draw does not depend on the floors around it.
            Random rnd = new Random(seed ^ (n * -7046029254386353131L)
                    ^ (ascension * 7146057691288625177L));
            // Non-riddle floors keep their loaded layout and trial. prev is not reset here, so the
            // no-repeat rule bridges across them.
            if (f.kind() != Kind.RIDDLE) continue;
            // L'Ascension accélère fortement la courbe.
            int strate = Math.min(9, (n - 1) / 10 + ascension * 2);
            // The decor is always the first draw, and the trial draw is the second.
            String decor = decors[rnd.nextInt(decors.length)];
            String trial = "";
            Set<String> trials = new HashSet<>();
            int gears = 0;
            if (n > 1) {
                // Épreuve tirée dès l'étage 2, pondérée par la strate ; Machine
                // quand Create est là ; jamais deux fois la même à la suite.
                List<String> pool = new ArrayList<>(
                        List.of("parkour", "gearhall", "levers", "echo", "parkour"));
                if (strate >= 1) { pool.add("platforms"); pool.add("bridge"); pool.add("chimes"); pool.add("clock"); }
                if (strate >= 3) { pool.add("clock"); pool.add("platforms"); pool.add("echo"); }
                if (ModList.get().isLoaded("create")) { pool.add("machine");
                    if (strate >= 2) pool.add("machine"); }
                // remove drops only the first copy; removeIf then drops any duplicate such as the
                // second parkour. The initial "" matches nothing, and several distinct keys always
                // remain, so the pool never empties.
                pool.remove(prev);
                pool.removeIf(prev::equals);
                trial = pool.get(rnd.nextInt(pool.size()));
                prev = trial;
                trials.add("gearhall".equals(trial) ? "gears" : trial);
                if (trial.equals("gearhall")) gears = 3 + Math.min(3, strate / 3);
            }
            // hard is derived from the stratum, replacing whatever the JSON set for riddle floors.
            FLOORS.put(n, new Floor(n, f.kind(), answerFor(n), decor, trial, trials, gears, strate >= 2, f.guardian()));
        }
    }

    /** Strate de difficulté d'un étage : une par dizaine, +2 par ascension,
     *  plafonnée à 9. */
    public static int strate(int floor, int ascension) {
        // e.g. floor 95 at ascension 0 gives 9, and floor 41 at ascension 3 gives 4 + 6 = 10,
        // capped to 9.
        return Math.min(9, (floor - 1) / 10 + ascension * 2);
    }
    /**
     * Floor 0 of an instance is treated as floor 1, so it gets stratum 0 plus the ascension bonus.
     */
    public static int strate(int inst) { return strate(Math.max(1, floor(inst)), ascension); }

    // ===== Parsing =====

    private static Answer answer(JsonObject a) {
        String type = a.get("type").getAsString();
        List<Step> steps = new ArrayList<>();
        // A "steps" array wins; otherwise an answer that carries "items" itself counts as one
        // step.
        if (a.has("steps")) {
            for (var s : a.getAsJsonArray("steps")) steps.add(step(s.getAsJsonObject()));
        } else if (a.has("items")) {
            steps.add(step(a));
        }
        List<Integer> signals = new ArrayList<>();
        // Both "value" and "values" append, with "value" first.
        if (a.has("value")) signals.add(a.get("value").getAsInt());
        if (a.has("values")) for (var v : a.getAsJsonArray("values")) signals.add(v.getAsInt());
        String cond = a.has("condition") ? a.get("condition").getAsString() : null;
        return new Answer(type, steps, signals, cond);
    }

    private static Step step(JsonObject o) {
        // "items" is required. count defaults to 1, and a null name disables the name check in
        // matches.
        return new Step(
                strings(o.getAsJsonArray("items")),
                o.has("fallback") ? strings(o.getAsJsonArray("fallback")) : List.of(),
                o.has("count") ? o.get("count").getAsInt() : 1,
                o.has("name") ? o.get("name").getAsString() : null);
    }

    private static void addItem(List<Item> out, String id) {
        ResourceLocation rl = ResourceLocation.tryParse(id);
        // Unparsable or unregistered ids are skipped silently.
        if (rl != null && BuiltInRegistries.ITEM.containsKey(rl)) out.add(BuiltInRegistries.ITEM.get(rl));
    }

    private static List<String> strings(JsonArray arr) {
        List<String> out = new ArrayList<>();
        for (var e : arr) out.add(e.getAsString());
        return out;
    }
}
