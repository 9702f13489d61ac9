// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.registries;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;
/**
 * No register methods.
 */
public class RegisterEvent extends Event implements IModBusEvent {}
