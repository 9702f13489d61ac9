// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.util;
public interface FormattedCharSequence extends net.minecraft.network.chat.FormattedText {}
