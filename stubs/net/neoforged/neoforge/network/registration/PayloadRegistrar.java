// Stand-in of Minecraft/NeoForge.
package net.neoforged.neoforge.network.registration;
import io.netty.buffer.ByteBuf;
import java.util.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
public class PayloadRegistrar {
public static final Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> TO_SERVER = new HashMap<>(), TO_CLIENT = new HashMap<>();
/**
 * Codec ignored, unlike NeoForge; handlers land in static maps shared across registrars.
 */
public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> t, StreamCodec<? super ByteBuf, T> c, IPayloadHandler<T> h) { TO_SERVER.put(t, h); return this; }
public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> t, StreamCodec<? super ByteBuf, T> c, IPayloadHandler<T> h) { TO_CLIENT.put(t, h); return this; }
}
