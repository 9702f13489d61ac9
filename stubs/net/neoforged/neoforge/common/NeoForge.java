// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.neoforged.neoforge.common;
import net.neoforged.bus.api.*;
public class NeoForge { public static final IEventBus EVENT_BUS = BusBuilder.builder().build(); }
