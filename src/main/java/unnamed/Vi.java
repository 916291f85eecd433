package unnamed;

import com.bumptech.glide.request.transition.Transition;

/**
 * The transition that a Glide target (Pi, Hi) is handed with its resource: Glide's own, passed on.
 */
public final class Vi<R> implements Transition<R> {
    private final Transition<R> transition;

    public Vi(Transition<R> transition) {
        this.transition = transition;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return transition.transition(current, adapter);
    }
}
