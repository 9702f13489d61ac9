// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.*;
public class Block extends BlockBehaviour {
/**
 * Each block has one state with no properties; Minecraft builds a state per property combination.
 */
final BlockState state = new BlockState(this);
public Block(Properties p) { super(p); }
public BlockState defaultBlockState() { return state; }
}
