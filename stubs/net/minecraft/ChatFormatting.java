// Stand-in of Minecraft/NeoForge.
package net.minecraft;
/**
 * Fewer constants than Minecraft's ChatFormatting.
 */
public enum ChatFormatting {
GOLD, GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE,
BOLD, ITALIC, RESET
}
