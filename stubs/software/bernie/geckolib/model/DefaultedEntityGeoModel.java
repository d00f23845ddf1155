// GeckoLib stand-in.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoEntity;

/** Names geo/entity/<id>.geo.json, animations/entity/<id>.animation.json, textures/entity/<id>.png. */
public class DefaultedEntityGeoModel<T extends GeoEntity> {
    private final ResourceLocation assetSubpath;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) { this.assetSubpath = assetSubpath; }

    private ResourceLocation path(String folder, String extension) {
        return ResourceLocation.fromNamespaceAndPath(assetSubpath.getNamespace(), folder + "/entity/" + assetSubpath.getPath() + extension);
    }

    public ResourceLocation getModelResource(T animatable) { return path("geo", ".geo.json"); }
    public ResourceLocation getAnimationResource(T animatable) { return path("animations", ".animation.json"); }
    public ResourceLocation getTextureResource(T animatable) { return path("textures", ".png"); }
}
