// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world;
public enum InteractionHand { MAIN_HAND, OFF_HAND }
