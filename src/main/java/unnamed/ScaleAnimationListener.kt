package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * When the all-seat stripe's count has popped in, a light sweeps over the stripe.
 */
internal class ScaleAnimationListener(private val manager: GiftStripeManager, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        manager.showLightAnimation(view)
    }
}
