// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.item;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
public class Items {
public static final Item AIR = i(),
CLOCK = i(),
COMPASS = i(),
RECOVERY_COMPASS = i(),
TORCH = i(),
SOUL_TORCH = i(),
LANTERN = i(),
SOUL_LANTERN = i(),
BELL = i(),
GOLD_INGOT = i(),
IRON_INGOT = i(),
COPPER_INGOT = i(),
GOLD_NUGGET = i(),
IRON_NUGGET = i(),
REDSTONE = i(),
AMETHYST_SHARD = i(),
QUARTZ = i(),
DIAMOND = i(),
EMERALD = i(),
LAPIS_LAZULI = i(),
GLOWSTONE_DUST = i(),
COAL = i(),
BOOK = i(),
WRITABLE_BOOK = i(),
PAPER = i(),
FEATHER = i(),
STRING = i(),
BONE = i(),
SLIME_BALL = i(),
BLAZE_ROD = i(),
ECHO_SHARD = i(),
NETHER_STAR = i(),
SPYGLASS = i(),
NAME_TAG = i(),
APPLE = i(),
BREAD = i(),
HONEYCOMB = i(),
REPEATER = i(),
COMPARATOR = i(),
LEVER = i(),
WRITTEN_BOOK = new WrittenBookItem(p()),
ENDER_PEARL = new EnderpearlItem(p()),
BUCKET = new BucketItem(p()),
WATER_BUCKET = new BucketItem(p()),
FLINT_AND_STEEL = new FlintAndSteelItem(p()),
FIRE_CHARGE = new FireChargeItem(p());
static Item.Properties p() { return new Item.Properties(); }
static Item i() { return new Item(p()); }
static {
for (var f : Items.class.getFields()) try {
BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(f.getName().toLowerCase()), (Item) f.get(null));
} catch (IllegalAccessException e) { throw new Error(e); }
}
}
