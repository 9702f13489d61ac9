// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.neoforged.neoforgespi.language;
public interface IModInfo { String getModId(); }
