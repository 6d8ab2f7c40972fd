// Stand-in for GeckoLib's AnimationState: per-frame data handed to a controller's handler.
package software.bernie.geckolib.core.animation;

import java.util.*;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.*;

public class AnimationState<T extends GeoAnimatable> {
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    private AnimationController<T> controller;

    /**
     * Ignores every argument; GeckoLib's AnimationState keeps them for getters such as isMoving
     * and getPartialTick.
     */
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {}

    public void setController(AnimationController<T> controller) { this.controller = controller; }
    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }
    public <D> D getData(DataTicket<D> ticket) { return ticket.objectType().cast(data.get(ticket)); }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
