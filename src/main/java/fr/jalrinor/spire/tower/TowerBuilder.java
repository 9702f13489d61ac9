package fr.jalrinor.spire.tower;

import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.data.SpireWorld;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

/** La tour dans l'Overworld, autour de l'axe x = 0, z = 0 : coque creuse ouverte au sud,
 *  porte (PassageBlock) au pied, chemin jusqu'au pied (z = 27.5), bassins de réserve. */
public final class TowerBuilder {
    private TowerBuilder() {}

    /** Rayon et hauteur de la coque, bout du chemin, rayon de la zone protégée. */
    private static final int R = 6, H = 12, PATH = 28, ZONE = 32;

    public static void build(ServerLevel level, SpireWorld w) {
        int y0 = level.getHeight(Heightmap.Types.MOTION_BLOCKING, 0, 0);
        for (int x = -R; x <= R; x++)
            for (int z = -R; z <= R; z++) {
                double d = Math.sqrt(x * x + z * z);
                if (d >= R + 0.5) continue;
                boolean wall = d >= R - 0.5;
                set(level, x, y0, z, wall ? Blocks.DEEPSLATE_BRICKS : Blocks.POLISHED_ANDESITE);
                for (int y = 1; y <= H; y++) {
                    boolean door = z > 0 && Math.abs(x) <= 1 && y <= 3;
                    set(level, x, y0 + y, z, !wall || door ? Blocks.AIR : y == H ? Blocks.CHISELED_STONE_BRICKS
                            : y % 4 == 0 ? Blocks.DEEPSLATE_BRICKS : Blocks.STONE_BRICKS);
                }
            }
        // Cadran au-dessus de l'entrée, lumière, porte au fond de la salle.
        set(level, 0, y0 + 6, R, Blocks.GOLD_BLOCK);
        set(level, 0, y0 + 5, -R, Blocks.SEA_LANTERN);
        level.setBlock(new BlockPos(0, y0 + 1, 2 - R), SpireCore.PASSAGE.get().defaultBlockState(), 3);
        // Chemin dégagé jusqu'au pied de la tour.
        for (int x = -1; x <= 1; x++)
            for (int z = R + 1; z <= PATH; z++) {
                set(level, x, y0, z, Blocks.STONE_BRICKS);
                for (int y = 1; y <= 2; y++) set(level, x, y0 + y, z, Blocks.AIR);
            }
        w.baseY = y0;
        w.towerVersion = 4;
        w.setDirty();
    }

    /** Retire tout ce que build a posé pour ce baseY. */
    public static void clear(ServerLevel level, int baseY) {
        for (int x = -R; x <= R; x++)
            for (int z = -R; z <= PATH; z++)
                for (int y = 0; y <= H; y++)
                    if (z <= R || Math.abs(x) <= 1 && y == 0) set(level, x, baseY + y, z, Blocks.AIR);
    }

    /** Quatre bassins autour de la tour, bâtis à la surface, hors de la zone protégée. */
    public static List<BlockPos> reserves(ServerLevel level, int baseY) {
        List<BlockPos> out = new ArrayList<>();
        for (int[] c : new int[][]{{26, 26}, {-26, 26}, {26, -26}, {-26, -26}}) {
            BlockPos p = new BlockPos(c[0],
                    Math.max(baseY - 6, level.getHeight(Heightmap.Types.MOTION_BLOCKING, c[0], c[1])), c[1]);
            reservePool(level, p);
            out.add(p);
        }
        return out;
    }

    /** Bassin 5 × 5 : fond et margelle de pierre, intérieur 3 × 3 au niveau de pos. */
    public static void reservePool(ServerLevel level, BlockPos pos) {
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++) {
                set(level, pos.getX() + x, pos.getY() - 1, pos.getZ() + z, Blocks.STONE_BRICKS);
                if (Math.abs(x) == 2 || Math.abs(z) == 2)
                    set(level, pos.getX() + x, pos.getY(), pos.getZ() + z, Blocks.STONE_BRICKS);
            }
    }

    public static void refillReserve(ServerLevel level, BlockPos pos) {
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) set(level, pos.getX() + x, pos.getY(), pos.getZ() + z, Blocks.WATER);
    }

    /** La position est dans un chunk occupé par la tour. */
    public static boolean towerChunks(BlockPos pos) {
        int cx = pos.getX() >> 4, cz = pos.getZ() >> 4;
        return cx >= -R >> 4 && cx <= R >> 4 && cz >= -R >> 4 && cz <= R >> 4;
    }

    /** Zone protégée : tour et pied, d'un peu sous baseY jusqu'au ciel. */
    public static boolean protectedArea(BlockPos pos, int baseY) {
        return pos.getY() >= baseY - 8
                && (long) pos.getX() * pos.getX() + (long) pos.getZ() * pos.getZ() <= ZONE * ZONE;
    }

    private static void set(ServerLevel level, int x, int y, int z, Block b) {
        level.setBlock(new BlockPos(x, y, z), b.defaultBlockState(), 3);
    }
}
