// Stand-in of Minecraft/NeoForge.
package net.neoforged.fml.event;
public interface IModBusEvent {}
