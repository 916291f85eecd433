/*
 * Shows a pull-to-refresh list of escort users for new users, backed by MakeFriendModule. initView
 * builds the adapter, list, loading view and listeners, and subscribes to four ObserverCenter
 * keys. initData starts the first load and attaches observer classes to the view model's list,
 * load-more and chat-up LiveData. Pulling down, dropDownRefresh and becoming visible all lead back
 * to loadNewUserData. ObserverCenter events update rows in place, and onDestroyView removes the
 * subscriptions.
 */
package com.renranex.roar.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.ChatStatusData
import com.renranex.roar.entity.EscortItem
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.ui.adapter.EscortListAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.dialog.LoveMatchBottomDlg
import com.renranex.roar.ui.viewmodule.MakeFriendModule
import com.renranex.roar.utils.ParentVisibleListener
import com.renranex.roar.utils.SvgaParserHolder
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.CustomLoadMoreView

class MakeFriendNewUserFragment : BaseViewModelFragment<MakeFriendModule>(),
    SwipeRefreshLayout.OnRefreshListener, ParentVisibleListener, IssueObserver {

    internal var escortAdapter: EscortListAdapter? = null
    internal var loadingView: View? = null
    internal var escortItems: MutableList<EscortItem> = ArrayList()
    private var refreshing = false
    internal var chatUpHolder: BaseViewHolder? = null



    override fun providerVMClass(): Class<MakeFriendModule> = MakeFriendModule::class.java

    override fun getLayoutId(): Int = com.lianlwl.erpang.R.layout.escort_list_layout



    /**
     * Removes the same four keys that initView registers, so both lists must be kept in step.
     */
    override fun onDestroyView() {
        ObserverCenter.getInstance().removeObserver(IssueKey.ISSUE_KEY_CLOSE_YOUNG_MODE, this)
        ObserverCenter.getInstance().removeObserver(IssueKey.ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS, this)
        ObserverCenter.getInstance().removeObserver(IssueKey.ISSUE_KEY_CHAT_UP_SUCCESS, this)
        ObserverCenter.getInstance().removeObserver(IssueKey.ISSUE_KEY_FOLLOW_STATUS_CHANGE, this)
        super.onDestroyView()
    }

    private fun setLoadingView() {
        try {
            val inflater = layoutInflater
            // The loading layout takes its layout params from the RecyclerView's parent but is not
            // attached to it. requireView throws if there is no view, and the catch ignores that.
            loadingView = inflater.inflate(com.lianlwl.erpang.R.layout.layout_loading, requireView().findViewById<RecyclerView>(R.id.rvEscortList).parent as ViewGroup, false)
            SvgaParserHolder.parser.decodeFromAssets("svga/room_loading.svga", LoadingSvgaCallback(this))
            // As the adapter's empty view, the loading layout shows only while the list has no
            // items.
            escortAdapter?.setEmptyView(loadingView)
        } catch (e: Exception) {
        }
    }







    private fun showLoveMatchDialog(data: LoveMatchData) {
        val activity = activity ?: return
        if (activity.supportFragmentManager == null) return
        val loveMatchBottomDlg = LoveMatchBottomDlg
        loveMatchBottomDlg.showDlg(activity.supportFragmentManager, data, false)
    }

    
    /**
     * Jumps to the top, then posts two delayed steps on the refresh layout, one after 300 ms and
     * one after 1000 ms.
     */
    fun dropDownRefresh() {
        view?.findViewById<RecyclerView?>(R.id.rvEscortList)?.scrollToPosition(0)
        view?.findViewById<SwipeRefreshLayout?>(R.id.mSwipeRefresh)?.postDelayed(MakeFriendRefreshRunnable2(this), 300)
        view?.findViewById<SwipeRefreshLayout?>(R.id.mSwipeRefresh)?.postDelayed(MakeFriendDelayedRefreshRunnable(this), 1000)
    }

    override fun initData() {
        viewModel.loadNewUserData()
        // Full-list results and load-more pages come through separate LiveData, each with its own
        // observer class.
        viewModel.newUserListLiveData.observe(this, NewUserListObserver<Any>(this))
        viewModel.newUserListMoreLiveData.observe(this, NewUserListMoreObserver<Any>(this))
        viewModel.chatUpResult.observe(this, ChatUpObserver(this))
    }

    override fun initView() {
        // The tag holds the page index that getInstance stores, or -1 when there are no arguments.
        view?.tag = arguments?.getInt("PAGE_INDEX", -1)
        escortAdapter = EscortListAdapter()
        escortAdapter?.setLoadMoreView(CustomLoadMoreView())
        escortAdapter?.setOnChatUpClick { item, holder ->
            if (item.accosted) {
                activity?.let {
                    TrackEvents.setChatSource("交友列表")
                    UserSession.enterChatFromLive(it, item.id.toString(), item.nickname)
                }
            } else {
                escortAdapter?.setShowSvga(true)
                // A null user id is sent as 0.
                viewModel.chatUp(item.id ?: 0)
                // The tapped row's holder is stored in a field that other classes in this module
                // can read.
                chatUpHolder = holder
                AbstractGrowingIO.getInstance().track(TrackEvents.e_FriendsList_ChatUpButton)
            }
        }
        escortAdapter?.setOnLoadMoreListener(LoadMoreListener(this), view?.findViewById(R.id.rvEscortList))
        // This is called after the listener is bound to the RecyclerView, so load-more is turned
        // off when the first items don't fill the screen.
        escortAdapter?.disableLoadMoreIfNotFullPage()
        // Swallows layout exceptions raised while the list data changes during layout
        val layoutManager = object : LinearLayoutManager(context) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Exception) {
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvEscortList).adapter = escortAdapter
        requireView().findViewById<RecyclerView>(R.id.rvEscortList).layoutManager = layoutManager
        view?.findViewById<SwipeRefreshLayout?>(R.id.mSwipeRefresh)?.setColorSchemeColors(resources.getColor(io.rong.imkit.R.color.color_EC265F))
        view?.findViewById<SwipeRefreshLayout?>(R.id.mSwipeRefresh)?.setOnRefreshListener(this)
        escortAdapter?.setOnItemChildClickListener(EscortItemChildClickListener(this))
        setLoadingView()
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CLOSE_YOUNG_MODE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CHAT_UP_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_FOLLOW_STATUS_CHANGE, this)
    }

    override fun onDataChanged(key: IssueKey?, value: Any?) {
        try {
            when (key) {
                IssueKey.ISSUE_KEY_CLOSE_YOUNG_MODE -> {
                    // The young-mode close event is handled 500 ms later, on a new Handler.
                    Handler().postDelayed(CloseYoungModeRunnable(this), 500L)
                }
                IssueKey.ISSUE_KEY_CHAT_UP_SUCCESS -> {
                    // The payload must be an Int user id. Any other value ends the handler.
                    val userId = value as? Int ?: return
                    if (escortAdapter != null && requireView().findViewById<RecyclerView?>(R.id.rvEscortList) != null) {
                        escortAdapter?.findItemByUserId(userId, requireView().findViewById<RecyclerView?>(R.id.rvEscortList)?.layoutManager as? LinearLayoutManager)
                    }
                }
                IssueKey.ISSUE_KEY_FOLLOW_STATUS_CHANGE -> {
                    val status = value as? ChatStatusData ?: return
                    // Every row whose id matches takes the new accosted state, so duplicate
                    // entries for one user are all updated.
                    escortAdapter?.data?.forEachIndexed { index, item ->
                        if (status.userId == item.id) {
                            item.accosted = status.accorted
                            // Adapter positions count header rows. For example, with one header,
                            // data index 3 is redrawn at position 4.
                            escortAdapter?.let { adapter -> adapter.notifyItemChanged(index + adapter.headerLayoutCount) }
                        }
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
        }
    }

    override fun onRefresh() {
        refreshing = true
        // The spinner is hidden at once, not when the data arrives.
        view?.findViewById<SwipeRefreshLayout?>(R.id.mSwipeRefresh)?.isRefreshing = false
        // Load-more is switched off before the first page is requested again.
        escortAdapter?.setEnableLoadMore(false)
        viewModel.loadNewUserData()
    }

    override fun onParentVisible(visible: Boolean) {
        // Visibility reported by the parent goes through the same path as setUserVisibleHint.
        setUserVisibleHint(visible)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible before the view exists does nothing. Otherwise it reloads, logs two
        // analytics events and requests user info.
        if (isVisibleToUser && isViewCreated()) {
            viewModel.loadNewUserData()
            AbstractGrowingIO.getInstance().track(TrackEvents.e_FriendsList)
            AbstractGrowingIO.getInstance().track(TrackEvents.e_Encounter)
            activity?.let { it -> UserSession.requestUserInfo(NewAccountGiftCallback(it)) }
        }
    }

    companion object {
        /**
         * Stores the index as PAGE_INDEX, which initView copies into the view's tag.
         */
        fun getInstance(index: Int): MakeFriendNewUserFragment {
            val fragment = MakeFriendNewUserFragment()
            fragment.arguments = Bundle().apply {
                putInt("PAGE_INDEX", index)
            }
            return fragment
        }
    }
}
