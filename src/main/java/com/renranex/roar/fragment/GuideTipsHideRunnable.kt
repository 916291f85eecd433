/*
 * Hides the guide tips text in the holder's fragment and reports the change to VdsAgent; nothing
 * happens if the fragment has no view or the tips are not found.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R.id

class GuideTipsHideRunnable (private val holder: GuideTipsHolder) : Runnable {
    override fun run() {
        val tips = holder.fragment.view?.findViewById<TextView>(id.guidePublicTips)
        if (tips != null) {
            tips.visibility = View.GONE
            VdsAgent.onSetViewVisibility(tips, View.GONE)
        }
    }
}
