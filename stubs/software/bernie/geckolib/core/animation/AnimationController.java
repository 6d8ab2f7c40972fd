// Stand-in for GeckoLib's AnimationController: asks its handler each frame which animation to play.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    private RawAnimation current;

    /** Animations switch at once here: the transition length is not used. */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        // The animatable argument is ignored; GeckoLib's controller keeps it.
        this.name = name;
        this.stateHandler = handler;
    }

    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) { current = animation; }
    /** The animation the handler last asked for; null when stopped. */
    public RawAnimation getCurrentRawAnimation() { return current; }

    /** Stand-in: runs the handler for this frame; STOP clears the animation. */
    public PlayState process(AnimationState<T> state) {
        state.setController(this);
        PlayState result = stateHandler.handle(state);
        if (result == PlayState.STOP) current = null;
        return result;
    }
}
