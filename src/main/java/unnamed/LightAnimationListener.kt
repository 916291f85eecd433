package unnamed

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

/**
 * The light is hidden again when its sweep is over.
 */
internal class LightAnimationListener(private val lightV: ImageView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        lightV.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
