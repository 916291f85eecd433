/*
 * Hosts the meet screen's two-page pager and turns a tab-tap event into a refresh of whichever
 * list is on screen. The three child fragments are created lazily on first access. The pager's
 * pages are filled by a task posted 200 ms after initData, which receives this fragment and an
 * empty fragment list. startObserve registers for ISSUE_KEY_MEET_TAB_ONCLICK and onDestroy
 * unregisters, so onDataChanged hears that key only between those two calls. setUserVisibleHint
 * sends analytics events chosen by the selected page.
 */
package com.renranex.roar.fragment

import android.os.Handler
import androidx.fragment.app.Fragment
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.MeetVM
import com.renranex.roar.utils.TrackEvents
import kotlinx.android.synthetic.main.main_meet_layout.*

class MeetFragment : BaseViewModelFragment<MeetVM>(),IssueObserver {

    // Held as Lazy objects so their isInitialized() can be checked; the getters below create each
    // fragment on first read.
    private val makeFriendLazy = lazy { MakeFriendEscortFragment() }

    private val makeFriendUserListLazy = lazy { MakeFriendNewUserFragment() }

    private val dynamicLazy = lazy { DynamicFragment() }

    internal val makeFriend: MakeFriendEscortFragment
        get() = makeFriendLazy.value

    internal val makeFriendUserList: MakeFriendNewUserFragment
        get() = makeFriendUserListLazy.value

    internal val dynamic: DynamicFragment
        get() = dynamicLazy.value

    // Two tab titles in page order, index 0 then index 1.
    internal var titles: Array<String> = arrayOf("暖心陪伴", "动态广场")

    override fun getLayoutId(): Int = R.layout.main_meet_layout

    override fun initView() {
        tv_meet_publish.setOnClickListener(MeetPublishClickListener(this))
    }

    override fun initData() {
        val fragments = ArrayList<Fragment>()
        val hand = Handler()

        // The session user's escort flag is read when this runs, 200 ms after initData, not when
        // initData is called: an escort gets the new-user list, anyone else the companion list.
        hand.postDelayed(MeetTabsInitTask(this, fragments), 200)

    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        when (key) {
            IssueKey.ISSUE_KEY_MEET_TAB_ONCLICK -> {
                val pager = mViewPager
                // Page 0 holds one of the two list fragments. The escort-companion list is tested
                // with isInitialized, so the check itself does not create it. Otherwise the
                // new-user list is refreshed, and reading makeFriendUserList creates it if it does
                // not yet exist.
                if (pager.currentItem == 0) {
                    if (makeFriendLazy.isInitialized()) {
                        makeFriend.dropDownRefresh()
                    } else if (makeFriendUserList != null) {
                        makeFriendUserList!!.dropDownRefresh()
                    }
                } else {
                    val pager2 = mViewPager

                    if (pager2.currentItem == 1) {
                        dynamic.dropDownRefresh()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }

    override fun providerVMClass(): Class<MeetVM> {
        return MeetVM::class.java
    }

    fun setTabIndex(index: Int) {
        // Does nothing while the view, and so the pager, is not available.
        mViewPager?.currentItem = index
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // Page 0 sends two events and page 1 sends one. A null pager, before the view exists,
            // or any other index sends none.
            when (mViewPager?.currentItem) {
                0 -> {
                    //遇见
                    AbstractGrowingIO.getInstance().track(TrackEvents.getE_Encounter())
                    //好友列表
                    AbstractGrowingIO.getInstance().track(TrackEvents.getE_FriendsList())
                }
                1 -> {
                    AbstractGrowingIO.getInstance().track(TrackEvents.getE_RecommendMoments())
                }
            }
        }
    }

    override fun startObserve() {
        super.startObserve()
        // Paired with removeObserver in onDestroy; until this runs, tab taps do not reach
        // onDataChanged.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_MEET_TAB_ONCLICK, this)
    }


}
