package fr.jalrinor.spire.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Progression du Tour Horloge d'un joueur : étage max atteint + étages résolus. */
public final class SpirePlayer {
    /**
     * Fields after "solved" are optional, so stored data without them decodes with 0 or false.
     * solved is written as a list and read back into a sorted set, which drops duplicates.
     */
    public static final Codec<SpirePlayer> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("max_floor").forGetter(p -> p.maxFloor),
            Codec.INT.listOf().fieldOf("solved").forGetter(p -> new ArrayList<>(p.solved)),
            // Suite de signaux en cours (un click à la fois).
            Codec.INT.optionalFieldOf("seq_floor", 0).forGetter(p -> p.seqFloor),
            Codec.INT.optionalFieldOf("seq_index", 0).forGetter(p -> p.seqIndex),
            // Étage de retour mémorisé (0 = aucun).
            Codec.INT.optionalFieldOf("return_floor", 0).forGetter(p -> p.returnFloor),
            Codec.BOOL.optionalFieldOf("reached_high", false).forGetter(p -> p.reachedHigh),
            // Ascension en cours (0 = Tour de base).
            Codec.INT.optionalFieldOf("ascension", 0).forGetter(p -> p.ascension)
    ).apply(i, SpirePlayer::new));

    /** Étage max atteint. */
    public int maxFloor = 0;
    public final TreeSet<Integer> solved = new TreeSet<>();
    /** Suite de signaux en cours (0 = aucune) — progresse un click à la fois. */
    public int seqFloor = 0;
    public int seqIndex = 0;
    /** Étage de retour mémorisé (0 = aucun). */
    public int returnFloor = 0;
    public boolean reachedHigh = false;
    /** Ascension en cours (0 = base). */
    public int ascension = 0;

    public SpirePlayer() {}

    private SpirePlayer(int maxFloor, List<Integer> solved, int seqFloor, int seqIndex,
            int returnFloor, boolean reachedHigh, int ascension) {
        this.maxFloor = maxFloor;
        this.solved.addAll(solved);
        this.seqFloor = seqFloor;
        this.seqIndex = seqIndex;
        this.returnFloor = returnFloor;
        this.reachedHigh = reachedHigh;
        this.ascension = ascension;
    }

    public boolean hasSolved(int floor) { return solved.contains(floor); }

    /**
     * Destinations de l'ASCENSEUR : 0 et 1, puis jusqu'à l'étage max les
     * étages finissant par 1 ou 5, les fins de dizaine déjà résolues,
     * + l'étage de RETOUR mémorisé.
     */
    public List<Integer> destinations() {
        List<Integer> out = new ArrayList<>();
        // 0 and 1 are always offered, even with maxFloor 0.
        out.add(0);
        out.add(1);
        // Example: maxFloor 23 with solved {10, 20} gives 0, 1, 5, 10, 11, 15, 20, 21.
        for (int f = 2; f <= maxFloor; f++) {
            if (f % 10 == 5 || f % 10 == 1) {
                out.add(f); // étage finissant par 1 ou 5
            } else if (f % 10 == 0 && solved.contains(f)) {
                out.add(f); // fin de dizaine déjà résolue
            }
        }
        // Étage de retour mémorisé, s'il n'y est pas déjà
        if (returnFloor > 0 && returnFloor <= maxFloor && !out.contains(returnFloor)) {
            out.add(returnFloor);
        }
        // Sorted because the return floor is appended last.
        out.sort(Integer::compare);
        return out;
    }

    public boolean canTravelTo(int floor) {
        // Rebuilds the whole list on each call.
        return destinations().contains(floor);
    }
}
