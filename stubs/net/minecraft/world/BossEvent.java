// Stand-in of Minecraft/NeoForge.
package net.minecraft.world;
public abstract class BossEvent {
/**
 * Lacks pink, purple.
 */
public enum BossBarColor { BLUE, RED, GREEN, YELLOW, WHITE }
public enum BossBarOverlay { NOTCHED_10 }
}
