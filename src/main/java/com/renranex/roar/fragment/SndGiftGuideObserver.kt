/*
 * Shows or hides guideSndGift in UserGuideFragment from a Boolean: true makes it visible, reports
 * to VdsAgent and posts HideSndGiftTask 2000 ms later, which reaches the fragment through this
 * observer's public fragment property; false sets it GONE at once.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R

class SndGiftGuideObserver(val fragment: UserGuideFragment): Observer<Boolean> {
    override fun onChanged(isGuide: Boolean) {
        if (isGuide) {
            val layout = fragment.requireView().findViewById<LinearLayout>(R.id.guideSndGift)
            layout.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(layout, View.VISIBLE)
            fragment.requireView().findViewById<LinearLayout>(R.id.guideSndGift).postDelayed(HideSndGiftTask(this), 2000)
        }else{
            val layout = fragment.requireView().findViewById<LinearLayout>(R.id.guideSndGift)
            layout.visibility = View.GONE
            VdsAgent.onSetViewVisibility(layout, View.GONE)
        }
    }
}
