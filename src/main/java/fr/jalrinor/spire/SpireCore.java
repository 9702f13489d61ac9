/*
 * Mod entry point: it declares the deferred registers for blocks, entity types and data
 * attachments, and the key of the Spire dimension. The constructor attaches those registers to the
 * mod event bus, adds the guardian's attribute set and registers the five network payloads. The
 * holders declared here (SEAL, PASSAGE, GUARDIAN, PLAYER) can only be resolved with get() after
 * registration has run.
 */
package fr.jalrinor.spire;

import fr.jalrinor.spire.block.PassageBlock;
import fr.jalrinor.spire.data.SpirePlayer;
import fr.jalrinor.spire.entity.SpireBoss;
import fr.jalrinor.spire.net.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Point d'entrée du mod : blocs, gardien, données joueur, paquets. */
@Mod(SpireCore.MODID)
public final class SpireCore {
    /**
     * Namespace for every registry entry, translation key and resource id of the mod.
     */
    public static final String MODID = "spire_core";
    public static final Logger LOG = LoggerFactory.getLogger(MODID);

    public static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MODID, path); }

    /**
     * Only the key is declared here; Spire.inSpire and Spire.spireLevel compare against it.
     */
    public static final ResourceKey<Level> SPIRE = ResourceKey.create(Registries.DIMENSION, id("spire"));

    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MODID);
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, MODID);

    // Sceau des portes d'épreuve ; passage d'étage (on y entre).
    public static final DeferredHolder<Block, Block> SEAL = BLOCKS.register("seal",
            () -> new Block(BlockBehaviour.Properties.of().strength(-1f, 3600000f)));
    /**
     * No collision, so a player can stand inside the block and trigger entityInside. Strength -1
     * makes it unbreakable, the very high second value resists explosions, and it gives light
     * level 10.
     */
    public static final DeferredHolder<Block, PassageBlock> PASSAGE = BLOCKS.register("passage",
            () -> new PassageBlock(BlockBehaviour.Properties.of().noCollission().strength(-1f, 3600000f).lightLevel(s -> 10)));
    /**
     * Monster-category entity with a 0.9 by 2.6 block hitbox.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SpireBoss>> GUARDIAN = ENTITIES.register("guardian",
            () -> EntityType.Builder.of(SpireBoss::new, MobCategory.MONSTER).sized(0.9f, 2.6f).build("guardian"));
    /**
     * Saved through SpirePlayer.CODEC and copied to the new player entity on death, so progress
     * survives a respawn.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<SpirePlayer>> PLAYER = ATTACHMENTS.register("player",
            () -> AttachmentType.builder(SpirePlayer::new).serialize(SpirePlayer.CODEC).copyOnDeath().build());

    public SpireCore(IEventBus modBus) {
        BLOCKS.register(modBus);
        ENTITIES.register(modBus);
        ATTACHMENTS.register(modBus);
        // Living entity types need an attribute set registered on this event, or the guardian
        // cannot be created.
        modBus.addListener(EntityAttributeCreationEvent.class,
                e -> e.put(GUARDIAN.get(), SpireBoss.createAttributes().build()));
        // Protocol version "1": TravelPayload and ChooseTowerPayload go from client to server, and
        // the three others go from server to client.
        modBus.addListener(RegisterPayloadHandlersEvent.class, e -> e.registrar("1")
                .playToServer(TravelPayload.TYPE, TravelPayload.STREAM_CODEC, TravelPayload::handle)
                .playToServer(ChooseTowerPayload.TYPE, ChooseTowerPayload.STREAM_CODEC, ChooseTowerPayload::handle)
                .playToClient(OpenChoicePayload.TYPE, OpenChoicePayload.STREAM_CODEC, OpenChoicePayload::handle)
                .playToClient(OpenRunicPayload.TYPE, OpenRunicPayload.STREAM_CODEC, OpenRunicPayload::handle)
                .playToClient(FogPayload.TYPE, FogPayload.STREAM_CODEC, FogPayload::handle));
    }
}
