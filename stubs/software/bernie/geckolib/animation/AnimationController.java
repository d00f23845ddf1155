// GeckoLib stand-in.
package software.bernie.geckolib.animation;

import java.util.Map;
import software.bernie.geckolib.animatable.GeoEntity;

/** Asks its handler each frame what to play; a played animation ends when its length has passed. */
public class AnimationController<T extends GeoEntity> {
    private final T animatable;
    private final AnimationStateHandler<T> handler;
    private RawAnimation animation;
    private boolean playing;
    private double tick, startTick;
    private Map<String, Double> lengths;

    /**
     * name and transitionTicks are ignored here; GeckoLib uses them to name the controller and to
     * blend into a new animation.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.handler = handler;
    }

    /** Runs the handler at this tick; lengths gives each animation's length in ticks. */
    public void process(double tick, Map<String, Double> lengths) {
        this.tick = tick;
        this.lengths = lengths;
        playing = handler.handle(new AnimationState<>(animatable, this)) == PlayState.CONTINUE;
        if (playing) length();
    }

    public void setAnimation(RawAnimation animation) {
        if (!animation.equals(this.animation)) startTick = tick;
        this.animation = animation;
    }

    public boolean hasAnimationFinished() { return animation != null && tick - startTick >= length(); }
    public RawAnimation getCurrentRawAnimation() { return playing ? animation : null; }

    private double length() {
        double total = 0;
        for (String name : animation.names()) {
            Double length = lengths.get(name);
            if (length == null) throw new IllegalStateException("No animation " + name + " in the animation file");
            total += length;
        }
        return total;
    }

    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
