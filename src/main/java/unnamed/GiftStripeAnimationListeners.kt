package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.entity.Message

/**
 * When the all-seat stripe's count has popped in, a light sweeps over the stripe.
 */
internal class ScaleAnimationListener(private val manager: GiftStripeManager, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        manager.showLightAnimation(view)
    }
}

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

/**
 * The count's explosion, decoded once and kept by the manager, then played on the stripe that asked.
 */
internal class SvgaDecodeCallback(private val manager: GiftStripeManager, private val model: Message.SendGiftModel,
                                  private val view: View) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        manager.explodeSVGAEntity = videoItem
        val svgaId = if ("SEAT_ALL_USER" == model.data.target) R.id.svgaView1 else R.id.svgaView
        manager.showSVGAView(view.findViewById(svgaId), SVGADrawable(videoItem))
    }

    override fun onError() {
    }
}
