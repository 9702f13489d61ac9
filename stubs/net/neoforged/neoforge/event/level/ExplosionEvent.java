// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;
public abstract class ExplosionEvent extends Event {
final Level level;
ExplosionEvent(Level l) { level = l; }
public Level getLevel() { return level; }
/**
 * Unlike NeoForge, no explosion or affected entities are kept.
 */
public static class Detonate extends ExplosionEvent {
final List<BlockPos> affected;
public Detonate(Level l, List<BlockPos> affected) { super(l); this.affected = affected; }
public List<BlockPos> getAffectedBlocks() { return affected; }
}
}
