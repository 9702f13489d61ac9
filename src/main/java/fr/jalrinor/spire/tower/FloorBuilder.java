package fr.jalrinor.spire.tower;

import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.data.Floors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Étages de la Spire : une cellule carrée par instance (étage le long de x, slot le long
 *  de z), plateforme au sommet y = 64. */
public final class FloorBuilder {
    private FloorBuilder() {}

    public static final int CELL = 64;
    // Plan local de la cellule : plateforme x 8..24, z 24..40 ; salle d'épreuve x 25..54,
    // z 29..35 (murs en 28 et 36) ; porte en x 55 ; salle du passage x 56..58 ; fond en x 59.
    private static final int P0 = 8, P1 = 24, PZ0 = 24, PZ1 = 40, MID = 32, H0 = 25, DOOR = 55, END = 59;
    private static final int Y = 64;

    private static BlockPos at(int inst, int x, int y, int z) {
        return new BlockPos(Floors.floor(inst) * CELL + x, y, Floors.slot(inst) * CELL + z);
    }

    public static BlockPos spawn(int inst) { return at(inst, 16, Y + 1, 38); }
    public static BlockPos center(int inst) { return at(inst, 16, Y + 1, MID); }
    /** Bloc d'arrivée de l'épreuve (le joueur se tient dessus). */
    public static BlockPos goal(int inst) { return at(inst, DOOR - 2, Y, MID); }
    /** Passage vers l'étage suivant : derrière la porte, ou sur la plateforme sans salle. */
    public static BlockPos passage(int inst) {
        return hasHall(inst) ? at(inst, DOOR + 2, Y + 1, MID) : at(inst, 16, Y + 1, 26);
    }

    public static boolean hasHall(int inst) {
        Floors.Floor f = Floors.get(inst);
        return f != null && f.hasHall();
    }

    /** Porte scellée de la salle : 3 × 3 blocs, le premier en bas. */
    public static List<BlockPos> trialDoor(int inst) {
        List<BlockPos> out = new ArrayList<>();
        for (int y = 1; y <= 3; y++)
            for (int z = MID - 1; z <= MID + 1; z++) out.add(at(inst, DOOR, Y + y, z));
        return out;
    }

    /** Dans la pièce de l'étage : la plateforme (entourée de murs à un étage de gardien). */
    public static boolean inRoom(int inst, double x, double y, double z) {
        return in(inst, x, y, z, P0, P1 + 1, PZ0, PZ1 + 1);
    }

    /** Dans le parcours de la salle d'épreuve (avant la porte). */
    public static boolean inHall(int inst, double x, double y, double z) {
        return in(inst, x, y, z, H0, DOOR, MID - 3, MID + 4);
    }

    private static boolean in(int inst, double x, double y, double z, int xa, int xb, int za, int zb) {
        double lx = x - Floors.floor(inst) * CELL, lz = z - Floors.slot(inst) * CELL;
        return lx >= xa && lx < xb && lz >= za && lz < zb && y >= Y && y < Y + 8;
    }

    /** Vide la cellule (volume utilisé seulement) puis bâtit l'étage. */
    public static void build(ServerLevel level, int inst) {
        Floors.Floor f = Floors.get(inst);
        boolean hall = f != null && f.hasHall();
        Block[] p = palette(Floors.floor(inst) == 101 ? "summit" : f == null ? "gears" : f.layout());
        for (int x = P0 - 1; x <= END; x++)
            for (int z = PZ0 - 1; z <= PZ1 + 1; z++)
                for (int y = Y; y <= Y + 6; y++) set(level, inst, x, y, z, Blocks.AIR);
        // Plateforme bordée, piliers d'angle coiffés d'une lumière, quelques blocs de décor.
        for (int x = P0; x <= P1; x++)
            for (int z = PZ0; z <= PZ1; z++)
                set(level, inst, x, Y, z, x == P0 || x == P1 || z == PZ0 || z == PZ1 ? p[1] : p[0]);
        for (int x : new int[]{P0, P1})
            for (int z : new int[]{PZ0, PZ1}) {
                for (int y = 1; y <= 3; y++) set(level, inst, x, Y + y, z, p[2]);
                set(level, inst, x, Y + 4, z, p[3]);
            }
        for (int x : new int[]{10, 22})
            for (int z : new int[]{27, 37}) set(level, inst, x, Y + 1, z, p[4]);
        // Étage de gardien : l'arène, murée autour de la plateforme.
        if (f != null && f.kind() == Floors.Kind.GUARDIAN)
            for (int x = P0 - 1; x <= P1 + 1; x++)
                for (int z = PZ0 - 1; z <= PZ1 + 1; z++)
                    if (x == P0 - 1 || x == P1 + 1 || z == PZ0 - 1 || z == PZ1 + 1)
                        for (int y = 0; y <= 5; y++) set(level, inst, x, Y + y, z, p[1]);
        if (hall) {
            // Parcours : des trous à sauter (plus larges si difficile) pour une épreuve de
            // déplacement, sinon un chemin en lacets sans saut.
            boolean trav = Floors.traversal(f.trial());
            int g = f.hard() ? 3 : 2;
            for (int x = H0; x <= END; x++)
                for (int z = MID - 4; z <= MID + 4; z++) {
                    boolean wall = Math.abs(z - MID) == 4 || x == DOOR || x == END;
                    boolean gap = trav && x >= H0 + 2 && x < DOOR - 4
                            && ((x - H0 - 2) % (g + 2) < g || Math.abs(z - MID) > 1);
                    if (wall || !gap) set(level, inst, x, Y, z, p[0]);
                    if (wall) for (int y = 1; y <= 4; y++) set(level, inst, x, Y + y, z, p[1]);
                }
            if (!trav)
                for (int i = 0; i < 6; i++)
                    for (int z = MID - 3; z <= MID + 3; z++)
                        if (i % 2 == 0 ? z <= MID + 1 : z >= MID - 1)
                            for (int y = 1; y <= 2; y++) set(level, inst, H0 + 3 + 4 * i, Y + y, z, p[2]);
            // Engrenages de la salle des engrenages, sur les murs.
            for (int i = 0; i < f.gears(); i++)
                set(level, inst, H0 + 2 + 4 * i, Y + 2, i % 2 == 0 ? MID - 4 : MID + 4, Blocks.CUT_COPPER);
            set(level, inst, DOOR - 2, Y, MID, Blocks.GOLD_BLOCK);
            for (BlockPos d : trialDoor(inst)) level.setBlock(d, SpireCore.SEAL.get().defaultBlockState(), 3);
        }
        level.setBlock(passage(inst), SpireCore.PASSAGE.get().defaultBlockState(), 3);
    }

    private static void set(ServerLevel level, int inst, int x, int y, int z, Block b) {
        level.setBlock(at(inst, x, y, z), b.defaultBlockState(), 3);
    }

    /** Palette par décor : sol, bordure et murs, piliers, lumière, décor. */
    private static Block[] palette(String layout) {
        return switch (layout) {
            case "workshop" -> new Block[]{Blocks.OAK_PLANKS, Blocks.SPRUCE_PLANKS, Blocks.OAK_LOG, Blocks.LANTERN, Blocks.ANVIL};
            case "archives" -> new Block[]{Blocks.DARK_OAK_PLANKS, Blocks.SPRUCE_PLANKS, Blocks.BOOKSHELF, Blocks.LANTERN, Blocks.BOOKSHELF};
            case "bells" -> new Block[]{Blocks.STONE_BRICKS, Blocks.CHISELED_STONE_BRICKS, Blocks.MOSSY_STONE_BRICKS, Blocks.LANTERN, Blocks.BELL};
            case "foundry" -> new Block[]{Blocks.BRICKS, Blocks.POLISHED_BLACKSTONE_BRICKS, Blocks.DEEPSLATE_BRICKS, Blocks.SHROOMLIGHT, Blocks.BLAST_FURNACE};
            case "observatory" -> new Block[]{Blocks.SMOOTH_STONE, Blocks.QUARTZ_BLOCK, Blocks.POLISHED_DEEPSLATE, Blocks.SEA_LANTERN, Blocks.AMETHYST_BLOCK};
            case "boiler" -> new Block[]{Blocks.DEEPSLATE_TILES, Blocks.IRON_BLOCK, Blocks.POLISHED_ANDESITE, Blocks.GLOWSTONE, Blocks.SMOKER};
            case "summit" -> new Block[]{Blocks.QUARTZ_BLOCK, Blocks.GOLD_BLOCK, Blocks.PURPUR_BLOCK, Blocks.SEA_LANTERN, Blocks.DIAMOND_BLOCK};
            default -> new Block[]{Blocks.POLISHED_ANDESITE, Blocks.COPPER_BLOCK, Blocks.OXIDIZED_COPPER, Blocks.LANTERN, Blocks.CUT_COPPER};
        };
    }
}
