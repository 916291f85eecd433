package com.renranex.roar.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.ChatStatusData
import com.renranex.roar.entity.DynamicData
import com.renranex.roar.entity.TrendData
import com.renranex.roar.ui.activity.TrendDetailActivity
import com.renranex.roar.ui.adapter.DynamicListAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.DynamicModule
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.ParentVisibleListener
import com.renranex.roar.utils.StringUtils
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.CustomLoadMoreView
import java.util.concurrent.ConcurrentHashMap
import kotlinx.android.synthetic.main.fragment_dynamic.*

class DynamicFragment : BaseViewModelFragment<DynamicModule>(), IssueObserver,
		ParentVisibleListener, SwipeRefreshLayout.OnRefreshListener {

	internal var dynamicListAdapter: DynamicListAdapter? = null
	internal var linearLayoutManager: LinearLayoutManager? = null
	internal var likeViewMap = mutableMapOf<String, View>()
	private var cachedView: View? = null

    /**
     * 第一个可见item的位置
     */
    var findFirstVisibleItemPosition = 0

    /**
     * 动态id -> 上报状态（0 未上报，1 已上报）
     */
    private val mapLazy: ConcurrentHashMap<String, Int> by lazy { ConcurrentHashMap<String, Int>() }

	override fun getLayoutId(): Int = com.lianlwl.erpang.R.layout.fragment_dynamic

	override fun providerVMClass() = DynamicModule::class.java

	override fun initData() {
        viewModel.loadDatas()
	}
	private var commentIndex = -1

    /*****  动态打点封装-上报动态信息已看到 start  */

    private var reportReadIdLists = mutableListOf<String>()

    /**
     * 上报动态信息已看到
     */
    private var reportReadIdStr: String = ""

    // Marks items scrolled past as seen and sends their ids in one comma-joined request. An id set
    // to 1 is not sent again until onRefresh clears the map.
    internal fun reportRead() {
        try {
            val lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition()
            // Position 0 is skipped, so nothing is marked until the last visible position is at
            // least 1.
            if (lastVisibleItem !=null && lastVisibleItem > 0) {
                val percents = getChildViewPercents(lastVisibleItem)
                LogUtils.e("addOnScrollListener111", "--- ${percents}%  id${lastVisibleItem}")
                // The last visible item counts only when at least 80% of it shows. With last
                // visible 10 at 85%, positions first..9 are marked; at 50%, first..8.
                setReportReadIdLists(if (percents >= 80) lastVisibleItem - 1 else lastVisibleItem - 2)
            }
            reportReadIdLists.clear()
            //遍历集合
            val entrySet = mapLazy.entries
            val iterator = entrySet.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if(entry.value==0){
                    reportReadIdLists.add(entry.key)
                }
            }
            // More than five pending ids are not sent. They are removed from the map, so they come
            // back as 0 the next time they fall in range.
            if (reportReadIdLists.size>5){
                LogUtils.e("addOnScrollListener111", "55" + true)
                for (s in reportReadIdLists){
                    if (mapLazy[s]!=null){
                        if (mapLazy[s]==0)
                        mapLazy.remove(s)
                    }
                }
                reportReadIdLists.clear()
            }

            if (reportReadIdLists.size > 0) {
                reportReadIdStr = StringUtils.join( "," , reportReadIdLists)
                LogUtils.e("addOnScrollListener111", reportReadIdStr)
                viewModel.dynamicInfoReportRead(reportReadIdStr)
                val entrySet1 = mapLazy.entries
                val iterator1 = entrySet1.iterator()
                while (iterator1.hasNext()) {
                    val entry1 = iterator1.next()
                    if(entry1.value==0){
                        // Setting them to 1 keeps later scrolls from resending them.
                        // ConcurrentHashMap allows this put while its entries are being iterated.
                        mapLazy.put(entry1.key,1)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a position outside the adapter data, prints the stack trace and
            // ends this pass.
            e.printStackTrace()
        }

    }

    // Adds the ids at positions findFirstVisibleItemPosition..lastVisibleItem as 0 (pending). Ids
    // already present keep their value, so a reported id is not reset. If last is below first,
    // nothing is added.
    private fun setReportReadIdLists(lastVisibleItem: Int) {
        try {
            // Layout positions are used directly as indexes into the adapter data. An out-of-range
            // index ends the loop at the catch.
            for (x in findFirstVisibleItemPosition..lastVisibleItem) {
                if (null != dynamicListAdapter) {
                    if(null==mapLazy["${dynamicListAdapter!!.data[x].id}"] ) {
                        mapLazy.put("${dynamicListAdapter!!.data[x].id}",0)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /** 指定位置 item 的可见高度百分比 */
    private fun getChildViewPercents(position: Int): Int {
        val view = linearLayoutManager?.findViewByPosition(position)
        val rect = Rect()
        return if (view?.getLocalVisibleRect(rect)!!) {
            val height = view?.measuredHeight!!
            when {
                // For a height of 400 with the top 100 clipped: (400-100)*100/400 = 75.
                viewIsPartiallyHiddenTop(rect) -> (height - rect.top) * 100 / height
                // For a height of 400 with rect.bottom at 300: 300*100/400 = 75.
                viewIsPartiallyHiddenBottom(rect, height) -> rect.bottom * 100 / height
                else -> 100
            }
        } else {
            0
        }
    }

    private fun viewIsPartiallyHiddenBottom(rect: Rect, height: Int): Boolean {
        return rect.bottom > 0 && rect.bottom < height
    }

    private fun viewIsPartiallyHiddenTop(rect: Rect): Boolean {
        return rect.top > 0
    }

    /** 按 view 的 tag（动态id）找到对应数据并处理 */
    internal fun updateItem(view: View?, action: (DynamicData) -> Unit) {
        (view?.tag as? String)?.let { id ->
            dynamicListAdapter?.data?.forEachIndexed { _, value ->
                if (value.id == id) {
                    action(value)
                    // This return exits updateItem, so only the first item with this id gets the
                    // action. A null or non-String tag does nothing.
                    return
                }
            }
        }
    }



    fun dropDownRefresh() {
        // The list is scrolled to the top before the delayed tasks run at 300 ms and 1000 ms.
        dynamicList.scrollToPosition(0)
        dynamicList.postDelayed(DropDownRefreshShortDelayTask(this), 300L)
        dynamicList.postDelayed(DynamicRefreshRunnable(this), 1000L)
    }

	override fun initView() {

		dynamicListAdapter = DynamicListAdapter(UserSession.getUserId())
		linearLayoutManager = LinearLayoutManager(context)
		dynamicList.layoutManager = linearLayoutManager
		dynamicListAdapter?.apply {
			this.setLoadMoreView(CustomLoadMoreView())
			setOnLoadMoreListener(
				DynamicLoadMoreListener(
					this@DynamicFragment
				), dynamicList
			)
		}
		dynamicList.adapter = dynamicListAdapter

		dynamicListAdapter?.setOnItemClickListener(
			DynamicItemClickListener(
				this@DynamicFragment
			)
		)
		dynamicListAdapter?.setOnItemChildClickListener(
			DynamicItemChildClickListener(
				this@DynamicFragment
			)
		)
        dynamicListAdapter?.setOnChatUpClick { dynamicData, holder ->
            TrackEvents.chatSource = "动态"
            when {
                // Users who were already greeted go straight to chat; others get a chat-up
                // request.
                dynamicData.accosted -> {
                    activity?.let {
                        UserSession.enterChatFromLive(it, dynamicData.userId.toString(), dynamicData.nickname)
                    }
                }
                else -> {
                    dynamicListAdapter?.showSvga = true
                    // The holder and item are kept in fields so they outlive this callback while
                    // chatUp is pending.
                    chatUpHolder = holder
                    chatUpItem = dynamicData
                    viewModel.chatUp(dynamicData.userId)
                }
            }
        }

        context?.let {
            srfRefresh?.setColorSchemeColors(ContextCompat.getColor(it, io.rong.imkit.R.color.color_EC265F))
        }
		srfRefresh.setOnRefreshListener(this)
        /** 通过滚动位置，获取获取某个item的曝光百分比。 */
        dynamicList.addOnScrollListener(
            DynamicScrollListener(
                this@DynamicFragment
            )
        )
	}

    internal var chatUpHolder: BaseViewHolder? = null
    internal var chatUpItem: DynamicData? = null

	override fun onDataChanged(key: IssueKey?, data: Any?) {
		when (key) {
			// 点击 item
			IssueKey.ISSUE_GO_TREND_DETAIL -> {
				(data as? DynamicData)?.let {
					// activity ?: return skips navigation when the fragment has no activity.
					TrendDetailActivity.enterDynamicDetail(activity ?: return, "推荐动态列表", it.id)
				}
			}
			// 内部刷新数据
			IssueKey.ISSUE_SEND_REFRESH_TREND_DATA -> {
				(data as? TrendData)?.let { // 新数据刷新
					dynamicListAdapter?.data?.forEachIndexed { index, item ->
						if (item.id == it.id) {
							item.commentCnt = it.commentCnt
							item.isPraised = it.praised
							item.praiseCnt = it.praiseCnt
							// Adapter positions include header views, so the header count is added
							// to the data index.
							dynamicListAdapter?.let { adapter -> adapter.notifyItemChanged(index + adapter.headerLayoutCount) }
							// This return leaves onDataChanged after the first matching id.
							return
						}
					}
				} ?: (data as? String)?.let { // 过程中删除动态
					dynamicListAdapter?.data?.forEachIndexed { index, trendData ->
						if (trendData.id == it) {
							dynamicListAdapter?.remove(index)
							return
						}
					}
				}
			}
            IssueKey.ISSUE_KEY_FOLLOW_STATUS_CHANGE -> {
                (data as? ChatStatusData)?.let { // 关注状态变更通知
                    // There is no early return, so every item by the same user is updated.
                    dynamicListAdapter?.data?.forEachIndexed { index, dynamicData ->
                        if (it.userId == dynamicData.userId) {
                            dynamicData.accosted = it.accorted
                            dynamicListAdapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
            else -> {}
		}
	}

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the four addObserver calls made in startObserve.
        ObserverCenter.getInstance().removeObserver(this)
    }

    override fun onRefresh() {
        // Clearing the map lets items that were already reported be reported again after the
        // reload.
        mapLazy.clear()
        // The spinner is hidden at once, not when the data arrives.
        srfRefresh?.isRefreshing = false
        initData()
    }

	override fun setUserVisibleHint(visible: Boolean) {
		super.setUserVisibleHint(visible)
		// Reloads each time the page becomes visible, but only after the view is prepared.
		if (visible && isViewPrepared()) {
            viewModel.loadDatas()
            AbstractGrowingIO.getInstance().track(TrackEvents.e_RecommendMoments)
		}
	}

	override fun onParentVisible(visible: Boolean) {

	}

	override fun startObserve() {
		super.startObserve()
		ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS, this)
		ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SEND_REFRESH_TREND_DATA, this)
		ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_GO_TREND_DETAIL, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_FOLLOW_STATUS_CHANGE, this)

		// 刷新列表
        viewModel.getDynamicListLiveData().observe(this, DynamicRefreshObserver<Any>(this))
		// 加载更多列表
		viewModel.getMoreDynamicListLiveData().observe(this, DynamicLoadObserver<Any>(this))
		// 点赞
		viewModel.getLikeFlag().observe(this, TrendLikeObserver(this))
        // 打招呼
        viewModel.getChatUpResult().observe(this, DynamicChatUpObserver(this))
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
