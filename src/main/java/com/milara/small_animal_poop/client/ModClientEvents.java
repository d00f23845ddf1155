/*
 * Binds the poop entity type to a GeckoLib renderer on the client when the game collects entity
 * renderers.
 */
package com.milara.small_animal_poop.client;

import com.milara.small_animal_poop.AnimalPoopMod;
import com.milara.small_animal_poop.entity.ModEntities;
import com.milara.small_animal_poop.entity.custom.PoopEntity;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@EventBusSubscriber(modid = AnimalPoopMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {

    /**
     * Listens on the mod bus and only on the client, so no renderer classes are touched on a
     * dedicated server.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer built from the context gets a DefaultedEntityGeoModel keyed by the mod
        // namespace and the path animal_poop_entity, from which GeckoLib derives the model,
        // texture and animation resource locations by its default layout; the trailing braces
        // create an anonymous subclass of GeoEntityRenderer.
        event.registerEntityRenderer(
                ModEntities.ANIMAL_POOP_ENTITY.get(),
                context -> new GeoEntityRenderer<PoopEntity>(
                        context,
                        new DefaultedEntityGeoModel<>(
                                ResourceLocation.fromNamespaceAndPath(
                                        AnimalPoopMod.MODID,
                                        "animal_poop_entity"
                                )
                        )
                ) {}
        );
    }
}
