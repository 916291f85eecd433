/*
 * Click handler on a search result that reports to the GrowingIO agent, then follows or unfollows
 * userId through the search fragment's view model, each with its own callback.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class FollowClickListener2(private val searchFragment: SearchUserFragment, private val likeLayout: View, private val userId: Int, private val followed: Boolean) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // A followed user is unfollowed, any other followed.
        if (followed) {
            // followed is fixed when the listener is built, so the action reflects the state at
            // bind time.
            searchFragment.viewModel.deleteFollow(userId, SearchUnfollowSuccessListener())
        } else {
            searchFragment.viewModel.addFollow(userId, SearchFollowCallback())
        }
    }
}
