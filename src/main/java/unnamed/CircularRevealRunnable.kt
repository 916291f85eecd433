/*
 * Starts a 500 ms circular reveal on one view, centred on the middle of a second anchor view. Both
 * screen positions are read, the anchor centre is converted into the revealed view's own
 * coordinates, and the radius is made long enough to reach its farthest corner.
 */
package unnamed

import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot
import kotlin.math.max

internal class CircularRevealRunnable(
        private val revealView: View,
        private val anchorView: View
) : Runnable {
    override fun run() {
        // get the center for the clipping circle
        val revealedLocation = intArrayOf(0, 0)
        revealView.getLocationOnScreen(revealedLocation)
        val anchorViewLocation = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorViewLocation)
        // Example: reveal view at x=100, anchor at x=160 with width 40 gives cx = 160-100+20 = 80.
        val cx = anchorViewLocation[0] - revealedLocation[0] + anchorView.width / 2
        val cy = anchorViewLocation[1] - revealedLocation[1] + anchorView.height / 2

        // Measuring unspecified yields the view's desired size, whose farther horizontal and
        // vertical edges from the centre set the radius.
        revealView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED)
        // get the final radius for the clipping circle
        val finalRadius = hypot(max(cx, revealView.measuredWidth - cx).toDouble(),
                                max(cy, revealView.measuredHeight - cy).toDouble())
                .toFloat()
        ViewAnimationUtils.createCircularReveal(revealView, cx, cy, 0f, finalRadius).run {
            duration = 500
            start()
        }
    }

}
