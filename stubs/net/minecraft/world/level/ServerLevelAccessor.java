// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.minecraft.world.level;
import net.minecraft.server.level.*;
public interface ServerLevelAccessor extends LevelAccessor { ServerLevel getLevel(); }
