/*
 * Reacts to the new-user tips flag: true asks the view model for the novice task progress status,
 * false hides newUserThinsTips and reports the change to VdsAgent.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R

class NewUserTipsObserver(private val fragment: UserGuideFragment): Observer<Boolean> {
    override fun onChanged(isShow: Boolean) {
        if (isShow) {
            fragment.viewModel.getNoviceTaskFinishProgressStatus()
        } else {
            val tips = fragment.requireView().findViewById<TextView>(R.id.newUserThinsTips)
            tips.visibility = View.GONE
            VdsAgent.onSetViewVisibility(tips, View.GONE)
        }
    }
}
