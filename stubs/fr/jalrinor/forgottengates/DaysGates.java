// Stand-in of the other mod's API.
package fr.jalrinor.forgottengates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.fml.ModList;

public final class DaysGates {
    /** Saved data: mod -> day, mod -> seal (advancement id), first setup done. */
    public static final class Data extends SavedData {
        public final Map<String, Integer> days = new HashMap<>();
        public final Map<String, String> adv = new HashMap<>();
        public boolean setupDone;

        static Data load(CompoundTag t, HolderLookup.Provider p) {
            Data d = new Data();
            CompoundTag days = t.getCompound("days"), adv = t.getCompound("adv");
            for (String k : days.getAllKeys()) d.days.put(k, days.getInt(k));
            for (String k : adv.getAllKeys()) d.adv.put(k, adv.getString(k));
            d.setupDone = t.getBoolean("setupDone");
            return d;
        }

        @Override
        public CompoundTag save(CompoundTag t, HolderLookup.Provider p) {
            CompoundTag days = new CompoundTag(), adv = new CompoundTag();
            this.days.forEach(days::putInt);
            this.adv.forEach(adv::putString);
            t.put("days", days);
            t.put("adv", adv);
            t.putBoolean("setupDone", setupDone);
            return t;
        }
    }

    public static Data data(MinecraftServer server) {
        return server.overworld().getDataStorage()
                .computeIfAbsent(new SavedData.Factory<>(Data::new, Data::load, null), "days_gates");
    }

    /** Ids of the loaded mods it gates. */
    public static List<String> detected(MinecraftServer server) {
        List<String> out = new ArrayList<>();
        for (var m : ModList.get().getMods()) {
            String id = m.getModId();
            if (!List.of("minecraft", "neoforge", "spire_core", "forgotten_gates").contains(id)) out.add(id);
        }
        return out;
    }

    public static void apply(MinecraftServer server, Map<String, Integer> days, Map<String, String> adv) {
        Data d = data(server);
        d.days.clear();
        d.days.putAll(days);
        d.adv.clear();
        d.adv.putAll(adv);
        d.setDirty();
    }
}
