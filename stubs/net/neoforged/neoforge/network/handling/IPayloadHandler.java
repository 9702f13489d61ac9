// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.network.handling;
public interface IPayloadHandler<T> {
void handle(T payload, IPayloadContext context);
}
