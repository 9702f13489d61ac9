// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.network.handling;
import java.util.concurrent.CompletableFuture;
public interface IPayloadContext {
net.minecraft.world.entity.player.Player player();
/**
 * Runs at once; NeoForge queues it.
 */
default CompletableFuture<Void> enqueueWork(Runnable task) { task.run(); return CompletableFuture.completedFuture(null); }
}
