// GeckoLib stand-in.
package software.bernie.geckolib.renderer;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/** Draws nothing: loads the model's three resources and runs the entity's animation controllers. */
public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    private final DefaultedEntityGeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, DefaultedEntityGeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public void render(T entity, float partialTick) {
        read(model.getModelResource(entity));
        read(model.getTextureResource(entity));
        JsonObject animations = JsonParser.parseString(new String(read(model.getAnimationResource(entity)), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("animations");
        Map<String, Double> lengths = new HashMap<>();
        animations.entrySet().forEach(a -> lengths.put(a.getKey(), a.getValue().getAsJsonObject().get("animation_length").getAsDouble() * 20));
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(entity.getId()).getAnimationControllers()) {
            controller.process(entity.getTick(entity) + partialTick, lengths);
        }
    }

    private static byte[] read(ResourceLocation resource) {
        // This reads from the classpath, so resource packs have no effect; GeckoLib goes through
        // the game's resource manager.
        try (InputStream in = GeoEntityRenderer.class.getResourceAsStream("/assets/" + resource.getNamespace() + "/" + resource.getPath())) {
            if (in == null) throw new IllegalStateException("Missing resource " + resource);
            return in.readAllBytes();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
