// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.neoforged.fml.event;
public interface IModBusEvent {}
