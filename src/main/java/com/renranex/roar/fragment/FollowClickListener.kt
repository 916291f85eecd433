/*
 * Follow button handler for the fans list. isFollow picks addFollow or deleteFollow for userId,
 * and each is passed a callback that reloads the list and broadcasts the matching event.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class FollowClickListener(val fragment: FansFragment, private val isFollow: Boolean, private val userId: Int) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        if (isFollow) {
            fragment.viewModel.addFollow(userId, FollowAddCallback(this))
        } else {
            fragment.viewModel.deleteFollow(userId, UnfollowCallback(this))
        }
    }

}
