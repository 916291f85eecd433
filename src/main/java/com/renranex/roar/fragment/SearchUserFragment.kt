/*
 * Shows the users that match a keyword, each with a follow button. search stores the keyword and
 * sends it only once a view exists, and initData replays a stored one after
 * SearchUserResultObserver is observing userListLiveData. The fragment also registers with
 * ObserverCenter under ISSUE_KEY_UPDATE_SEARCH and reruns the stored search on that issue. It
 * stays registered until onDestroy. Each row's FollowClickListener2 receives the user id and
 * followed state as they were drawn.
 */
package com.renranex.roar.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.SimpleUserResult
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.SearchUserVM
import com.renranex.roar.utils.ImageLoader2

/**
 * Search results: users. A row opens the user's page; its button follows or unfollows the user,
 * after which the search runs again.
 */
class SearchUserFragment : BaseViewModelFragment<SearchUserVM>(), IssueObserver {

    /**
     * The adapter stays null until initView has run.
     */
    var searchAdapter: BaseQuickAdapter<SimpleUserResult, BaseViewHolder>? = null
    val userList = mutableListOf<SimpleUserResult>()
    private var keyword = ""

    override fun getLayoutId(): Int = R.layout.fragment_search_list

    override fun providerVMClass(): Class<SearchUserVM> = SearchUserVM::class.java

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.searchList)
        list.layoutManager = LinearLayoutManager(context)
        searchAdapter = SearchUserAdapter(this)
        searchAdapter?.bindToRecyclerView(list)
        // SearchUserItemChildClickListener receives taps on the row root that convert registers.
        searchAdapter?.setOnItemChildClickListener(SearchUserItemChildClickListener(this))
    }

    override fun initData() {
        viewModel.userListLiveData.observe(viewLifecycleOwner, SearchUserResultObserver(this))
        // Registration happens in initData but removal only in onDestroy. Notices can therefore
        // arrive while no view exists, which onDataChanged guards against.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_UPDATE_SEARCH, this)
        if (keyword.isNotEmpty()) search(keyword)
    }

    fun search(keyword: String) {
        this.keyword = keyword
        // The search is sent if isViewInitialized() returns true or a view exists. Otherwise the
        // keyword is only stored.
        if (isViewInitialized() || view != null) viewModel.searchUser(keyword, "搜索")
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        // All three checks must hold: the key matches, a keyword is stored, and a view is present.
        // For example, an update with an empty keyword does nothing.
        if (key == IssueKey.ISSUE_KEY_UPDATE_SEARCH && keyword.isNotEmpty() && view != null) {
            viewModel.searchUser(keyword, "搜索")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer here stops ObserverCenter from keeping this fragment after it is
        // destroyed.
        ObserverCenter.getInstance().removeObserver(this)
    }

    private class SearchUserAdapter(private val fragment: SearchUserFragment) :
        BaseQuickAdapter<SimpleUserResult, BaseViewHolder>(R.layout.search_user_item) {
        override fun convert(helper: BaseViewHolder, item: SimpleUserResult) {
            helper.setText(R.id.tvNickname, item.nickname)
            ImageLoader2.requestImage(helper.getView<ImageView>(R.id.ivAvatar), item.avatar, R.drawable.default_user_bg)
            val follow = helper.getView<TextView>(R.id.tvFollow)
            follow.text = if (item.followed) "已关注" else "关注"
            // The listener captures item.followed at bind time. The label and listener are rebuilt
            // only when the row binds again, such as after the search reruns.
            follow.setOnClickListener(FollowClickListener2(fragment, follow, item.id, item.followed))
            // The row root's id is registered so the item-child listener receives taps on the
            // whole row.
            helper.addOnClickListener(R.id.search_user_item)
        }
    }
}
