/*
 * Shows a paged list on top of a base view-model activity: initView wires pull to refresh, load
 * more and row taps, and initData observes two LiveData streams and then asks for the first page.
 * getDatas(true) fills datasMutableLiveData, whose list replaces the whole adapter content, and
 * getDatas(false) fills mMoreMutableLiveData, whose list is appended.
 */
package com.renranex.roar.ui.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lianlwl.erpang.R
import com.renranex.roar.result.MeetingSayHiPersonListResult
import com.renranex.roar.ui.adapter.MyLikePersonListAdapter
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.viewmodule.MyLikePersonListViewModule
import com.renranex.roar.utils.UserSession
import unnamed.AutoBind

/**
 * 我喜欢的人: the people this user likes, page by page, with pull to refresh. A row opens the chat
 * with that person, their avatar their page.
 */
@AutoBind(false)
class MyLikePersionListActivity : KotlinBaseViewModelActivity<MyLikePersonListViewModule>() {

    private val mAdater = MyLikePersonListAdapter()

    override fun getLayoutId(): Int = R.layout.meeting_recv_say_hi_user_list_layout

    override fun providerVMClass(): Class<MyLikePersonListViewModule> = MyLikePersonListViewModule::class.java

    override fun initView() {
        findViewById<TextView>(R.id.activityTitle).text = getString(R.string.my_like_title)
        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener { finish() }
        val refresh = findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)
        refresh.setOnRefreshListener { viewModel.getDatas(true) }
        val recyclerView = findViewById<RecyclerView>(R.id.recycleView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // bindToRecyclerView also sets this adapter on the list, so the load-more listener below
        // is given the same RecyclerView.
        mAdater.bindToRecyclerView(recyclerView)
        mAdater.setOnLoadMoreListener({ viewModel.getDatas(false) }, recyclerView)
        // Only taps on a row's child views open the chat, and a row whose user is null does
        // nothing.
        mAdater.setOnItemChildClickListener { _, _, position ->
            val user = mAdater.data[position].user
            if (user != null) UserSession.enterChat(this, user.id.toString(), user.nickname)
        }
    }

    override fun initData() {
        viewModel.datasMutableLiveData.observe(this, Observer<List<MeetingSayHiPersonListResult.Data>> {
            // Stops the spinner for both the opening load and a pull to refresh, since both arrive
            // here.
            findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
            mAdater.setNewData(it)
            // Say pageSize is 20: a first page of 12 rows ends load more at once, while 20 rows
            // leave it open for the next request.
            if (it.size < viewModel.pageSize) mAdater.loadMoreEnd(true)
        })
        viewModel.mMoreMutableLiveData.observe(this, Observer<List<MeetingSayHiPersonListResult.Data>> {
            mAdater.addData(it)
            // A full page keeps load more open, and a short or empty one marks the end; true hides
            // the end footer.
            if (it.size >= viewModel.pageSize) mAdater.loadMoreComplete() else mAdater.loadMoreEnd(true)
        })
        viewModel.getDatas(true)
    }
}
