/*
 * Pulses the getGiftPackage view of a NoviceRechargeDialog: on each animation frame, the
 * animator's Float value is copied to both scaleX and scaleY, so the view grows and shrinks
 * evenly.
 */
package com.renranex.roar.ui.dialog

import android.animation.ValueAnimator
import android.widget.TextView
import com.renranex.roar.R
import io.rong.imkit.widget.RoundTextView

class ScaleAnimatorUpdateListener(
        private val noviceDlg: NoviceRechargeDialog,
        private val repeatAnim: ValueAnimator
) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The timing is set inside the update callback, and the reverse repeat mode is applied to
        // the held repeatAnim rather than to the animator that is updating.
        animator.duration = 1500
        animator.repeatCount = ValueAnimator.INFINITE
        repeatAnim.repeatMode = ValueAnimator.REVERSE
        // A frame is skipped when its value is not a Float or when the dialog has no
        // getGiftPackage view.
        if (animator.animatedValue is Float &&
                noviceDlg.findViewById<RoundTextView>(R.id.getGiftPackage) != null
        ) {
            val textView: TextView = noviceDlg.findViewById<RoundTextView>(R.id.getGiftPackage)
            textView.scaleX = (animator.animatedValue as Float)
            textView.scaleY = (animator.animatedValue as Float)
        }
    }
}
