/*
 * Shows one page-by-page friend list. Its view model is told whether to load fans or followed
 * users and which page comes next. friendsLiveData replaces the rows, and hasMoreLiveData ends or
 * completes a load-more. refresh always starts again from page 1. FansFragment reuses the whole
 * flow, swapping only the adapter and the item listeners.
 */
package com.renranex.roar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.adapter.FriendListAdapter
import com.renranex.roar.ui.viewmodule.MessageViewModule

/**
 * 好友 - 关注: the users this user follows, page by page, with pull to refresh. A row opens the
 * user's page; its button unfollows them.
 */
open class FollowFragment : Fragment() {

    /**
     * Told when a follow or unfollow went through.
     */
    interface FollowOperCallback {
        fun onOperSuccess()
    }

    /**
     * Scoped to this fragment, so FollowFragment and FansFragment each keep their own list state.
     */
    val viewModel: MessageViewModule by lazy { ViewModelProvider(this).get(MessageViewModule::class.java) }

    /**
     * Open so that FansFragment can supply its own adapter.
     */
    open val mAdater: FriendListAdapter by lazy { FriendListAdapter(null) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.friend_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the first load in refresh, so every request knows which list it is for.
        viewModel.fans = this is FansFragment
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.friendSwipeRefresh)
        val recyclerView = view.findViewById<RecyclerView>(R.id.friendRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdater.bindToRecyclerView(recyclerView)
        // Asks for the page whose index the view model keeps in nextPageIndex.
        mAdater.setOnLoadMoreListener({ viewModel.loadFollowedWithPageIndex(viewModel.nextPageIndex) }, recyclerView)
        initItemListeners()
        refresh.setOnRefreshListener { refresh() }
        viewModel.friendsLiveData.observe(viewLifecycleOwner, Observer {
            refresh.isRefreshing = false
            mAdater.setNewData(it)
        })
        viewModel.hasMoreLiveData.observe(viewLifecycleOwner, Observer {
            refresh.isRefreshing = false
            // With true, the adapter hides its end-of-list footer once no pages remain.
            if (it) mAdater.loadMoreComplete() else mAdater.loadMoreEnd(true)
        })
        // The first load happens as soon as the view exists.
        refresh()
    }

    /**
     * The row opens the user's page; the row's button unfollows.
     */
    open fun initItemListeners() {
        mAdater.onItemClickListener = FollowItemClickListener(this)
        // A click on any child view of a row unfollows that row's user; getOrNull skips positions
        // that no longer have data.
        mAdater.setOnItemChildClickListener { _, _, position ->
            val friend = mAdater.data.getOrNull(position) ?: return@setOnItemChildClickListener
            viewModel.deleteFollow(friend.id, object : FollowOperCallback {
                override fun onOperSuccess() {
                    refresh()
                    // Tells other screens through ObserverCenter that a user was unfollowed.
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS, true)
                }
            })
        }
    }

    /**
     * Loads the list again from its first page.
     */
    fun refresh() {
        // FrdFragment calls this on both pages even when a page has no view yet; without a view
        // the call does nothing.
        if (view != null) viewModel.loadFollowedWithPageIndex(1)
    }
}
