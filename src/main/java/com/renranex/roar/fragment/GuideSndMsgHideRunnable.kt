/*
 * Hides UserGuideFragment's guideSndMsg view; UserGuideFlagObserver posts this runnable 2000 ms
 * after showing that view.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R

class GuideSndMsgHideRunnable(private val observer: UserGuideFlagObserver<*>) : Runnable {
    override fun run() {
        // If the view can no longer be found, the run does nothing.
        val view = observer.fragment.`_$_findCachedViewById`(R.id.guideSndMsg) as TextView?
        if (view != null) {
            val guideSndMsg = observer.fragment.`_$_findCachedViewById`(R.id.guideSndMsg) as TextView
            guideSndMsg.visibility = View.GONE
            VdsAgent.onSetViewVisibility(guideSndMsg, View.GONE)
        }
    }
}
