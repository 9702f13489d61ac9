// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.entity;
import net.minecraft.world.level.*;
public abstract class PathfinderMob extends Mob { protected PathfinderMob(EntityType<? extends PathfinderMob> t, Level l) { super(t, l); } }
