// Stand-in of Minecraft/NeoForge.
package net.minecraft.network.chat;
public interface FormattedText { String getString(); }
