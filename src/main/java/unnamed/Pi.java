package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target of any size that hands its resource on with a Vi; clearing needs nothing.
 */
public abstract class Pi<Z> extends CustomTarget<Z> {

    public abstract void onResourceReady(Z resource, Vi<? super Z> transition);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        onResourceReady(resource, transition == null ? null : new Vi(transition));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
