// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
public class Blocks {
/**
 * Most entries are plain Blocks with no behaviour, though Minecraft gives lanterns, bells, anvils
 * and others their own classes.
 */
public static final Block AIR = new AirBlock(n()),
WATER = new LiquidBlock(n()),
REDSTONE_WIRE = new RedStoneWireBlock(n()),
LEVER = new LeverBlock(n()),
REPEATER = new RepeaterBlock(p()),
COMPARATOR = new ComparatorBlock(p()),
FIRE = new FireBlock(n()),
STONE = b(),
STONE_BRICKS = b(),
CHISELED_STONE_BRICKS = b(),
MOSSY_STONE_BRICKS = b(),
SMOOTH_STONE = b(),
POLISHED_ANDESITE = b(),
DEEPSLATE_BRICKS = b(),
DEEPSLATE_TILES = b(),
POLISHED_DEEPSLATE = b(),
POLISHED_BLACKSTONE_BRICKS = b(),
BRICKS = b(),
OAK_PLANKS = b(),
SPRUCE_PLANKS = b(),
DARK_OAK_PLANKS = b(),
OAK_LOG = b(),
BOOKSHELF = b(),
COPPER_BLOCK = b(),
CUT_COPPER = b(),
OXIDIZED_COPPER = b(),
GOLD_BLOCK = b(),
IRON_BLOCK = b(),
DIAMOND_BLOCK = b(),
QUARTZ_BLOCK = b(),
PURPUR_BLOCK = b(),
AMETHYST_BLOCK = b(),
LANTERN = b(),
SEA_LANTERN = b(),
GLOWSTONE = b(),
SHROOMLIGHT = b(),
BELL = b(),
ANVIL = b(),
SMOKER = b(),
BLAST_FURNACE = b(),
SNOW_BLOCK = b(),
REDSTONE_BLOCK = b(),
TARGET = b();
static Properties p() { return Properties.of(); }
static Properties n() { return p().noCollission(); }
static Block b() { return new Block(p()); }
static { BuiltInRegistries.BLOCK.registerFields(Blocks.class); }
}
