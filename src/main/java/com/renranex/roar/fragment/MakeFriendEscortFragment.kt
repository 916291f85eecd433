/*
 * Shows the companion list with paging, pull-to-refresh and a loading animation in the empty view.
 * initView builds the adapter and its listeners, starts decoding the loading animation and sets
 * the permission tip. initData observes three results of MakeFriendModule and requests the first
 * page. Load-more, child clicks, chat-up answers and the settings link are handled by separate
 * listener and observer classes that receive this fragment, which reach escortAdapter, escortItems
 * and chatUpHolder as internal fields. The permission tip is checked again when a result for
 * request 100 arrives.
 */
package com.renranex.roar.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.entity.EscortItem
import com.renranex.roar.ui.adapter.EscortListAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.MakeFriendModule
import com.renranex.roar.utils.SvgaParserHolder
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.CustomLoadMoreView

/**
 * 暖心陪伴: the companion list of the meet tab, 20 a page; users already shown are skipped by the
 * server (MakeFriendModule.ids). Without the location permission a tip leads to the app's settings.
 */
class MakeFriendEscortFragment : BaseViewModelFragment<MakeFriendModule>(), SwipeRefreshLayout.OnRefreshListener {

    internal var escortAdapter: EscortListAdapter? = null
    internal var escortItems: MutableList<EscortItem> = ArrayList()
    /**
     * The row whose chat-up is pending. It is set just before viewModel.chatUp, so the result
     * observer can reach that row.
     */
    internal var chatUpHolder: BaseViewHolder? = null

    override fun getLayoutId(): Int = R.layout.escort_list_layout

    override fun providerVMClass(): Class<MakeFriendModule> = MakeFriendModule::class.java

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.rvEscortList)
        escortAdapter = EscortListAdapter().apply {
            setLoadMoreView(CustomLoadMoreView())
            setOnLoadMoreListener(MakeFriendEscortLoadMoreListener(this@MakeFriendEscortFragment), list)
            setOnItemChildClickListener(EscortItemChildClickListener(this@MakeFriendEscortFragment))
            setOnChatUpClick { item, holder ->
                if (item.accosted) {
                    activity?.let {
                        TrackEvents.setChatSource("交友列表")
                        UserSession.enterChatFromLive(it, item.id.toString(), item.nickname)
                    }
                } else {
                    // Turns on the adapter's animation flag while the chat-up request runs.
                    setShowSvga(true)
                    chatUpHolder = holder
                    viewModel.chatUp(item.id)
                    AbstractGrowingIO.getInstance().track(TrackEvents.e_FriendsList_ChatUpButton)
                }
            }
            // Inflated with the list's parent so its layout params fit, but not attached. The
            // adapter shows it while it has no data.
            setEmptyView(layoutInflater.inflate(R.layout.layout_loading, list.parent as ViewGroup, false))
        }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = escortAdapter
        // The shared parser decodes the asset, and MakeFriendEscortSvgaCallback receives the
        // result.
        SvgaParserHolder.parser.decodeFromAssets("svga/room_loading.svga", MakeFriendEscortSvgaCallback(this))
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<View>(R.id.tvAppSettings).setOnClickListener(AppSettingsClickListener(this))
        showPermissionTip()
    }

    override fun initData() {
        // These observers are bound to the fragment's lifecycle rather than viewLifecycleOwner, so
        // they stay registered until the fragment itself is destroyed.
        viewModel.escortListResult.observe(this, EscortRefreshObserver<Any>(this))
        viewModel.moreListResult.observe(this, EscortLoadMoreObserver<Any>(this))
        viewModel.chatUpResult.observe(this, ChatUpResultObserver<Any>(this))
        viewModel.getEscortList()
    }

    override fun onRefresh() {
        // The spinner is hidden at once, and the reload runs without it.
        view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)?.isRefreshing = false
        viewModel.getEscortList()
    }

    fun dropDownRefresh() {
        val list = view?.findViewById<RecyclerView>(R.id.rvEscortList) ?: return
        // Scrolls to the top, then after 300 ms runs MakeFriendRefreshRunnable. After 1000 ms it
        // reloads the first page, but only if the view still exists by then.
        list.scrollToPosition(0)
        list.postDelayed(MakeFriendRefreshRunnable(this), 300)
        list.postDelayed({ if (isViewCreated()) onRefresh() }, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 100 rechecks the permission tip; resultCode is not looked at.
        if (requestCode == 100) showPermissionTip()
    }

    private fun showPermissionTip() {
        // Only the coarse location permission is checked.
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        view?.findViewById<View>(R.id.tvAppSettings)?.visibility = if (granted) View.GONE else View.VISIBLE
    }
}
