// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.network.chat;
public interface FormattedText { String getString(); }
