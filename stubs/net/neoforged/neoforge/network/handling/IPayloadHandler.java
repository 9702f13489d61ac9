// Stand-in of the host (Minecraft/NeoForge): not the real API.
package net.neoforged.neoforge.network.handling;
public interface IPayloadHandler<T> {
void handle(T payload, IPayloadContext context);
}
