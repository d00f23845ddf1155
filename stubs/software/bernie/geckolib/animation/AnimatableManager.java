// GeckoLib stand-in.
package software.bernie.geckolib.animation;

import java.util.*;
import software.bernie.geckolib.animatable.GeoEntity;

public class AnimatableManager {
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    public AnimatableManager(GeoEntity animatable) { animatable.registerControllers(new ControllerRegistrar(controllers)); }
    public List<AnimationController<?>> getAnimationControllers() { return controllers; }

    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?> controller) {
            controllers.add(controller);
            return this;
        }
    }
}
