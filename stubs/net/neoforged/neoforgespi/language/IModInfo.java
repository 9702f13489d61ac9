// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforgespi.language;
public interface IModInfo { String getModId(); }
