/*
 * Hides the guideJoinMic guide view of the fragment held by a GuideJoinMicObserver when run.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.LinearLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R

class GuideJoinMicHideRunnable(private val observer: GuideJoinMicObserver<*>) : Runnable {
    override fun run() {
        // The view is looked up anew on each run, and if the lookup returns null, nothing happens.
        val view = observer.fragment.`_$_findCachedViewById`(R.id.guideJoinMic) as LinearLayout?
        if (view != null) {
            val guideJoinMic = observer.fragment.`_$_findCachedViewById`(R.id.guideJoinMic) as LinearLayout
            guideJoinMic.visibility = View.GONE
            VdsAgent.onSetViewVisibility(guideJoinMic, View.GONE)
        }
    }
}
