/*
 * Redraws the bubble list once the user info requested by BubbleSetObserver arrives.
 */
package com.renranex.roar.fragment

import com.renranex.roar.utils.UserSession

class UserInfoSuccessListener(private val parent: BubbleSetObserver):UserSession.UserInfoCallback{
    override fun onGetUserSuccess() {
        parent.fragment.mAdapter.notifyDataSetChanged()
    }
}
