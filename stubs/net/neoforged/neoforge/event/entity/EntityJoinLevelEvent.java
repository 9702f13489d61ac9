// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.entity;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;
public class EntityJoinLevelEvent extends EntityEvent implements ICancellableEvent {
final Level level; final boolean disk;
public EntityJoinLevelEvent(Entity e, Level l, boolean loadedFromDisk) { super(e); level = l; disk = loadedFromDisk; }
public Level getLevel() { return level; }
public boolean loadedFromDisk() { return disk; }
}
