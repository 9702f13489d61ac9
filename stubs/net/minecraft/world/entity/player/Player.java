// Stand-in of Minecraft/NeoForge.
package net.minecraft.world.entity.player;
import com.mojang.authlib.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
public abstract class Player extends LivingEntity {
final GameProfile profile; final Inventory inventory = new Inventory(); protected GameType mode = GameType.SURVIVAL;
protected Player(Level l, GameProfile g) { super(null, l); profile = g; setUUID(g.getId()); }
public GameProfile getGameProfile() { return profile; }
public Component getName() { return Component.literal(profile.getName()); }
public boolean isCreative() { return mode == GameType.CREATIVE; }
public boolean isSpectator() { return mode == GameType.SPECTATOR; }
public Inventory getInventory() { return inventory; }
public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
public ItemStack getItemInHand(InteractionHand h) { return h == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0); }
public void setItemInHand(InteractionHand h, ItemStack s) {
if (h == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, s); else inventory.offhand.set(0, s);
}
public boolean addItem(ItemStack s) { return inventory.add(s); }
public abstract void displayClientMessage(Component c, boolean actionBar);
/**
 * Always false here, and stopFallFlying below does nothing; Minecraft reads gliding from entity
 * flags.
 */
public boolean isFallFlying() { return false; }
public void stopFallFlying() {}
public abstract boolean hasPermissions(int level);
/**
 * Adds only two attributes; Minecraft also adds attack speed, luck and more.
 */
public static AttributeSupplier.Builder createAttributes() { return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.MOVEMENT_SPEED, .1); }
}
