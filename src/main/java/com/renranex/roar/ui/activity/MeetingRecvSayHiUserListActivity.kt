/*
 * Shows a pull-to-refresh, paged list of people who sent the user a greeting, backed by
 * MeetingRecvSayHiUserListViewModule. initView wires the swipe layout, RecyclerView and adapter.
 * initData subscribes to two LiveData streams: a full list that replaces the adapter data and a
 * page that is appended. getDatas(true) runs on first load, refresh and resume, and
 * getDatas(false) runs on load-more. The activity is registered with ObserverCenter so a CP
 * request notification shows a banner, and it unregisters in onDestroy.
 */
package com.renranex.roar.ui.activity

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.result.MeetingSayHiPersonListResult
import com.renranex.roar.ui.adapter.MeetingRecvSayHiPersonListAdapter
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.viewmodule.MeetingRecvSayHiUserListViewModule
import com.renranex.roar.utils.CPRequestUtils
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.widget.ListLoadMoreView
import unnamed.AutoBind

@AutoBind(false)
class MeetingRecvSayHiUserListActivity : KotlinBaseViewModelActivity<MeetingRecvSayHiUserListViewModule>(),
        SwipeRefreshLayout.OnRefreshListener, IssueObserver {

    /**
     * The title gets the unread count in parentheses when the launching intent carries
     * UNREAD_COUNT. For example, "5" gives the title text followed by " (5)".
     */
    fun initActionBar() {
        val title = findViewById<TextView>(R.id.activityTitle)
        title.text = getString(com.lianlwl.erpang.R.string.recv_sayhi_title)

        val unreadCount = intent.getStringExtra(UNREAD_COUNT)
        if (unreadCount != null) {
            val longtitle = findViewById<TextView>(R.id.activityTitle)
            longtitle.text = getString(com.lianlwl.erpang.R.string.recv_sayhi_title) + " ($unreadCount)"
        }
        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener { finish() }
    }

    override fun initData() {
        // A full result stops the refresh spinner and replaces everything in the adapter.
        viewModel.datasMutableLiveData.observe(this, Observer<MutableList<MeetingSayHiPersonListResult.Data>> {
            findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
            mAdater.setNewData(it)
        })
        viewModel.mMoreMutableLiveData.observe(this, Observer<MutableList<MeetingSayHiPersonListResult.Data>> {
            mAdater.setEnableLoadMore(true)
            mAdater.addData(it)
            // A page with at least pageSize items may have more behind it, so load-more stays
            // armed. A shorter page, such as 7 items when pageSize is 20, marks the end of the
            // list.
            if (it.size >= viewModel.pageSize) {
                mAdater.loadMoreComplete()
            } else {
                mAdater.loadMoreEnd(false)
            }
        })
        // onResume also requests the first page, so the list reloads each time the screen comes
        // back to the foreground.
        viewModel.getDatas(true)
    }

    override fun initView() {
        initActionBar()
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setColorSchemeColors(resources.getColor(2131099876))
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener(this)

        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleView).adapter = mAdater
        val layoutInflater = layoutInflater
        // The empty view is inflated against the RecyclerView's parent only for its layout params
        // and is not attached. The adapter shows it when there are no items.
        val view = layoutInflater.inflate(com.lianlwl.erpang.R.layout.empty_income_detail_view, findViewById<RecyclerView>(R.id.recycleView).parent as ViewGroup, false)
        mAdater.setEmptyView(view)
        mAdater.setLoadMoreView(ListLoadMoreView())
        // Reaching the end asks the view model for the next page, and the results arrive through
        // mMoreMutableLiveData above.
        mAdater.setOnLoadMoreListener {
            mAdater.loadMoreComplete()
            viewModel.getDatas(false)
        }
        mAdater.bindToRecyclerView(findViewById(R.id.recycleView))
        // This is called after bindToRecyclerView because it inspects the bound RecyclerView to
        // turn load-more off when the first items don't fill the screen.
        mAdater.disableLoadMoreIfNotFullPage()
        // This registration is paired with removeObserver in onDestroy. Without that call,
        // ObserverCenter would keep this activity after it closes.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY, this)

        // Tapping a child view in a row opens the user card for that row, passing its id, its
        // avatar and its gender converted to Int.
        mAdater.setOnItemChildClickListener { _, _, position ->
            CPRequestUtils.showUserCardDialog(this@MeetingRecvSayHiUserListActivity, this@MeetingRecvSayHiUserListActivity.mAdater.getItemBean(position).id, this@MeetingRecvSayHiUserListActivity.mAdater.getItemBean(position).avatarUrl, this@MeetingRecvSayHiUserListActivity.mAdater.getItemBean(position).gender.toInt(), TrackEvents.F_SayHiList)
        }
        AbstractGrowingIO.getInstance().track(TrackEvents.F_SayHiList)
    }

    /**
     * Created lazily on first use, and every listener and observer in this activity works on this
     * one instance.
     */
    private val mAdater: MeetingRecvSayHiPersonListAdapter by lazy { MeetingRecvSayHiPersonListAdapter() }

    /**
     * Only CP request notifications are handled. A value that is not a Message.UserCPRequest
     * reaches showCPRequestTop as null.
     */
    override fun onDataChanged(key: IssueKey, value: Any?) {
        if (key == IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY)
            CPRequestUtils.showCPRequestTop(value as? Message.UserCPRequest, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }

    override fun onRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
        // Load-more is switched off during the reload so a page request is not appended to the
        // list that is being replaced.
        mAdater.setEnableLoadMore(false)
        viewModel.getDatas(true)
    }

    override fun onResume() {
        super.onResume()
        viewModel.getDatas(true)
    }

    override fun providerVMClass(): Class<MeetingRecvSayHiUserListViewModule>? {
        return MeetingRecvSayHiUserListViewModule::class.java
    }

    override fun getLayoutId(): Int {
        return com.lianlwl.erpang.R.layout.meeting_recv_say_hi_user_list_layout
    }

    /**
     * Intent extra key read by initActionBar for the unread count.
     */
    companion object {
        @JvmStatic
        val UNREAD_COUNT = "unread_count"
    }
}
