// GeckoLib stand-in.
package software.bernie.geckolib.animation;

import java.util.*;

/** The names of the animations to play in turn, each once. */
public record RawAnimation(List<String> names) {
    public static RawAnimation begin() { return new RawAnimation(List.of()); }

    public RawAnimation thenPlay(String animation) {
        List<String> next = new ArrayList<>(names);
        next.add(animation);
        return new RawAnimation(next);
    }

    /**
     * Plays once like thenPlay here; GeckoLib holds the last frame instead.
     */
    public RawAnimation thenPlayAndHold(String animation) { return thenPlay(animation); }
}
