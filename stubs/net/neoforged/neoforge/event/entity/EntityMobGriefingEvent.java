// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.entity;
import net.minecraft.world.entity.*;
public class EntityMobGriefingEvent extends EntityEvent {
/**
 * Starts true; NeoForge starts from the mobGriefing game rule.
 */
boolean canGrief = true;
public EntityMobGriefingEvent(Entity e) { super(e); }
public void setCanGrief(boolean b) { canGrief = b; }
public boolean getCanGrief() { return canGrief; }
}
