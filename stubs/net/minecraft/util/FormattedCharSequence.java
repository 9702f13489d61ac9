// Stand-in of Minecraft/NeoForge.
package net.minecraft.util;
public interface FormattedCharSequence extends net.minecraft.network.chat.FormattedText {}
