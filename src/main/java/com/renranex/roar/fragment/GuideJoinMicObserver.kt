/*
 * Shows or hides the guideJoinMic guide in UserGuideFragment from a Boolean: true makes it
 * visible, reports the change to VdsAgent and posts GuideJoinMicHideRunnable on that view; false
 * sets it GONE and reports that.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R

class GuideJoinMicObserver<T>(val fragment: UserGuideFragment): Observer<Boolean> {

    override fun onChanged(isGuideJoinMic: Boolean) {
        if (isGuideJoinMic) {
            val layout = fragment.requireView().findViewById<LinearLayout>(R.id.guideJoinMic)
            layout.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(layout, View.VISIBLE)
            // GuideJoinMicHideRunnable is scheduled on the guide view 2000 ms after it is shown and
            // receives this observer.
            fragment.requireView().findViewById<LinearLayout>(R.id.guideJoinMic).postDelayed(
                GuideJoinMicHideRunnable(this), 2000
            )
        }else{
            // Both branches call requireView, so a change delivered while the fragment has no view
            // throws.
            val layout = fragment.requireView().findViewById<LinearLayout>(R.id.guideJoinMic)
            layout.visibility = View.GONE
            VdsAgent.onSetViewVisibility(layout, View.GONE)
        }
    }
}
