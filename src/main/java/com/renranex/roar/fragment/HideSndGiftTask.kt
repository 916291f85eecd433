/*
 * Delayed hide step posted by SndGiftGuideObserver: sets guideSndGift GONE and reports the change
 * to VdsAgent.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.LinearLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R

class HideSndGiftTask(val owner: SndGiftGuideObserver): Runnable {

    override fun run() {
        // The nullable lookup skips the work once the fragment's view is gone, where requireView
        // would throw.
        if (owner.fragment.view?.findViewById<LinearLayout>(R.id.guideSndGift) != null) {
            val layout = owner.fragment.requireView().findViewById<LinearLayout>(R.id.guideSndGift)
            layout.visibility = View.GONE
            VdsAgent.onSetViewVisibility(layout, View.GONE)
        }
    }
}
