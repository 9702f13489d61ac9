// Stand-in of Minecraft/NeoForge.
package com.mojang.blaze3d.platform;
public class Window {
/**
 * Fixed at 427 by 240 here; Minecraft derives them from framebuffer size and GUI scale.
 */
public int guiScaledWidth = 427, guiScaledHeight = 240;
public int getGuiScaledWidth() { return guiScaledWidth; }
public int getGuiScaledHeight() { return guiScaledHeight; }
}
