// GeckoLib stand-in.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;

/** One entity's animation state; its controllers are registered on first use. */
public class AnimatableInstanceCache {
    private final GeoEntity animatable;
    private AnimatableManager manager;

    public AnimatableInstanceCache(GeoEntity animatable) { this.animatable = animatable; }

    public AnimatableManager getManagerForId(long uniqueId) {
        if (manager == null) manager = new AnimatableManager(animatable);
        return manager;
    }
}
