// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level.block;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
public class Blocks {
public static final Block AIR = new AirBlock(n()),
WATER = new LiquidBlock(n()),
LIGHT_WEIGHTED_PRESSURE_PLATE = new Block(n()),
HEAVY_WEIGHTED_PRESSURE_PLATE = new Block(n()),
REDSTONE_WIRE = new RedStoneWireBlock(n()),
REDSTONE_TORCH = new RedstoneTorchBlock(n()),
LEVER = new LeverBlock(n()),
STONE_BUTTON = new ButtonBlock(n()),
REPEATER = new RepeaterBlock(p()),
COMPARATOR = new ComparatorBlock(p()),
OBSERVER = new ObserverBlock(p()),
DAYLIGHT_DETECTOR = new DaylightDetectorBlock(p()),
FIRE = new FireBlock(n()),
STONE = b(),
GRASS_BLOCK = b(),
DIRT = b(),
BEDROCK = b(),
SAND = b(),
GRAVEL = b(),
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
EMERALD_BLOCK = b(),
DIAMOND_BLOCK = b(),
QUARTZ_BLOCK = b(),
PURPUR_BLOCK = b(),
AMETHYST_BLOCK = b(),
OBSIDIAN = b(),
CRYING_OBSIDIAN = b(),
GLASS = b(),
TINTED_GLASS = b(),
IRON_BARS = b(),
CHAIN = b(),
LANTERN = b(),
SEA_LANTERN = b(),
GLOWSTONE = b(),
SHROOMLIGHT = b(),
BELL = b(),
ANVIL = b(),
SMOKER = b(),
BLAST_FURNACE = b(),
MAGMA_BLOCK = b(),
SNOW_BLOCK = b(),
PACKED_ICE = b(),
BLUE_ICE = b(),
BARRIER = b(),
REDSTONE_LAMP = b(),
REDSTONE_BLOCK = b(),
TARGET = b();
static Properties p() { return Properties.of(); }
static Properties n() { return p().noCollission(); }
static Block b() { return new Block(p()); }
static {
for (var f : Blocks.class.getFields()) try {
BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(f.getName().toLowerCase()), (Block) f.get(null));
} catch (IllegalAccessException e) { throw new Error(e); }
}
}
