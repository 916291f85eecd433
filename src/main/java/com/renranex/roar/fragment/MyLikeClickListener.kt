/*
 * Listener for the like item in the conversation list that opens the liked-person list screen from
 * the fragment's activity.
 */
package com.renranex.roar.fragment

import android.content.Intent
import com.renranex.roar.ui.activity.MyLikePersionListActivity
import io.rong.imkit.widget.adapter.ConversationListAdapter

class MyLikeClickListener(private val fragment: MsgConversationListFragment) : ConversationListAdapter.OnMyLikeItemClick {
    override fun onItemClick() {
        fragment.startActivity(Intent(fragment.activity, MyLikePersionListActivity::class.java))
    }

}
