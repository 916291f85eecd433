/*
 * Passes each new follow state of the post's author to the detail screen's follow view.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer

internal class FollowFlagObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(followed: Boolean) {
        activity.setFollowView(followed)
    }
}
