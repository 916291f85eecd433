/*
 * Shows one user's moments in a paged list and sends the list's clicks either to the view model or
 * to other screens. onViewCreated reads the user id that newInstance put in the arguments, wires
 * the adapter's item, child, load-more and chat-up listeners, observes the view model's LiveData,
 * then asks for the first page. Pages come back through showPage, which replaces the data for the
 * first page and appends later ones. Like and chat-up requests store where they came from in
 * trendViews and chatUpOwner before calling the view model, so the observers can find that row
 * when the answer arrives.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lianlwl.erpang.R
import com.renranex.roar.entity.TrendData
import com.renranex.roar.entity.TrendListResult
import com.renranex.roar.ui.activity.TrendDetailActivity
import com.renranex.roar.ui.adapter.TrendsAdapter
import com.renranex.roar.ui.viewmodule.TrendsViewModel
import com.renranex.roar.utils.ChatUpHelper
import com.renranex.roar.utils.UserSession

/**
 * The moments tab of a user's home page (TrendsViewModel, 10 a page): open a moment, like it,
 * comment on it, greet (chat up) its author or write to them once greeted.
 */
class HomepageTrendsFragment : Fragment() {

    companion object {
        private const val ARG_USER_ID = "user_id"
        /**
         * showPage treats a page shorter than this as the last one: 7 items ends load-more, while
         * 10 leaves it open.
         */
        private const val PAGE_SIZE = 10

        @JvmStatic
        fun newInstance(userId: Int): HomepageTrendsFragment {
            val fragment = HomepageTrendsFragment()
            // The id goes into the arguments bundle, so it is still there when the system
            // recreates the fragment through its no-argument constructor.
            fragment.arguments = Bundle().apply { putInt(ARG_USER_ID, userId) }
            return fragment
        }
    }

    private lateinit var viewModel: TrendsViewModel

    var trendsAdapter: TrendsAdapter? = null
        private set

    /**
     * The like buttons whose like is on its way, by moment id (TrendLikeObserver2 takes them).
     */
    val trendViews = HashMap<String, View>()

    /**
     * The chat-up waiting for its answer.
     */
    private var chatUpOwner: ChatUpOwner? = null

    fun getViewModel(): TrendsViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_homepage_trends, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the id falls back to 0, and that 0 is still passed to the view model
        // and the adapter.
        val userId = arguments?.getInt(ARG_USER_ID) ?: 0
        viewModel = ViewModelProvider(this).get(TrendsViewModel::class.java)
        viewModel.setUserid(userId)
        val list = view.findViewById<RecyclerView>(R.id.trendList)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = TrendsAdapter(userId)
        trendsAdapter = adapter
        list.adapter = adapter
        adapter.setOnItemClickListener(HomepageTrendsItemClickListener(this))
        adapter.setOnLoadMoreListener(HomepageTrendsLoadMoreListener(this), list)
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, child, position ->
            val item = adapter.getItem(position) ?: return@OnItemChildClickListener
            when (child.id) {
                R.id.llLikeLayout -> {
                    // The button is stored under the moment id before the request goes out, so the
                    // like observer can reach it when likeFlag changes. A second tap on the same
                    // moment replaces the entry.
                    trendViews[item.id] = child
                    // Sends the opposite of the current praised state, so a liked moment gets
                    // unliked.
                    viewModel.like(!item.praised, item.id)
                }
                R.id.ivUserCover -> UserSession.enterUserPage(activity, item.userId, "个人主页动态")
                R.id.llComment -> context?.let { TrendDetailActivity.enterDynamicDetail(it, "个人主页", item.id) }
            }
        })
        adapter.onChatUpClick = { item, _ ->
            if (item.accosted) {
                activity?.let { UserSession.enterChat(it, item.userId.toString(), item.nickname) }
            } else {
                chatUpOwner = ChatUpOwner(this, item)
                viewModel.chatUp(item.userId)
            }
        }
        viewModel.trendListLiveData.observe(viewLifecycleOwner, Observer { showPage(it, false) })
        viewModel.moreTrendListLiveData.observe(viewLifecycleOwner, Observer { showPage(it, true) })
        viewModel.likeFlag.observe(viewLifecycleOwner, TrendLikeObserver2(this))
        viewModel.chatUpResult.observe(viewLifecycleOwner, Observer { result ->
            val owner = chatUpOwner ?: return@Observer
            chatUpOwner = null
            // greeted runs only when ChatUpHelper returns true for this result.
            if (ChatUpHelper.handleChatUp(result, requireContext())) {
                owner.greeted(result)
            }
        })
        viewModel.loadDatas()
    }

    private fun showPage(page: TrendListResult, more: Boolean) {
        val adapter = trendsAdapter ?: return
        if (more) adapter.addData(page.items) else adapter.setNewData(page.items)
        if (page.items.size < PAGE_SIZE) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    /**
     * Changes the moment whose like button is view (its tag holds the moment id) with change,
     * and shows it again.
     */
    fun updateItem(view: View, change: (TrendData) -> Unit) {
        val adapter = trendsAdapter ?: return
        // Matches by equality between the view's tag and the moment id. A view whose tag does not
        // equal any id finds nothing, and the call returns.
        val index = adapter.data.indexOfFirst { it.id == view.tag }
        if (index < 0) return
        // change edits the item in place, inside the adapter's own data list.
        change(adapter.data[index])
    }
}
