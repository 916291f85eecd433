package com.renranex.roar.fragment

import com.renranex.roar.ui.adapter.FriendListAdapter

/**
 * 好友 - 粉丝: the users who follow this user. A row opens the user's page; its button follows
 * the fan back, or unfollows one already followed.
 */
class FansFragment : FollowFragment() {

    /**
     * Told when following or unfollowing a fan went through.
     */
    interface FansOperCallback : FollowOperCallback

    override val mAdater: FriendListAdapter by lazy { FriendListAdapter(this) }

    override fun initItemListeners() {
        mAdater.onItemClickListener = FansItemClickListener(this)
    }
}
