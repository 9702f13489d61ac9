// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.event.entity.player;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.event.entity.living.*;
public abstract class PlayerEvent extends LivingEvent {
public PlayerEvent(Player p) { super(p); }
public Player getEntity() { return (Player) super.getEntity(); }
public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player p) { super(p); } }
public static class PlayerChangedDimensionEvent extends PlayerEvent {
/**
 * from and to are dropped; NeoForge exposes them through getFrom and getTo.
 */
public PlayerChangedDimensionEvent(Player p, ResourceKey<Level> from, ResourceKey<Level> to) { super(p); }
}
}
