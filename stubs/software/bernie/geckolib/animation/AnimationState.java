// GeckoLib stand-in.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public record AnimationState<T extends GeoEntity>(T animatable, AnimationController<T> getController) {
    public PlayState setAndContinue(RawAnimation animation) {
        getController.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
