/*
 * Shows the message screen: a two-page pager with private messages at index 0 and friends at index
 * 1, plus a banner asking the user to turn on notifications. initData fills mFragments from the
 * two lazy fragments, hands them to FragmentAdapter and registers for ISSUE_SWITCH_TO_FRD.
 * onDataChanged answers that event by moving to page 1, and onDestroy unregisters. onResume,
 * onStop and setUserVisibleHint each tell the friends fragment whether its parent is visible. Each
 * onResume also re-checks the banner.
 */
package com.renranex.roar.fragment

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.MessageViewModule
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.NotifyUtils
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession
import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.message_layout.*

class MessageFragment : BaseViewModelFragment<MessageViewModule>(), IssueObserver {

    // Set by the banner's close button. Once true, the banner stays hidden for the life of this
    // fragment instance, even while notifications stay off.
    private var notifyCloseFlag: Boolean = false
    private val titles = arrayOf("私信", "好友")
    // Filled in initData and read by FragmentAdapter, so its order must match titles: the message
    // fragment at 0, friends at 1.
    private val mFragments = ArrayList<Fragment>()

    // Created on first read of the getters below; each argument equals that fragment's page index.
    private val msgFragmentLazy = lazy { MsgRongIMFragment.getInstance(0) }

    private val frdFragmentLazy = lazy { FrdFragment.getInstance(1) }

    private val msgFragment: MsgRongIMFragment
        get() = msgFragmentLazy.value

    private val frdFragment: FrdFragment
        get() = frdFragmentLazy.value

    override fun getLayoutId(): Int = R.layout.message_layout

    override fun initView() {

    }

    // The banner is hidden when the user closed it or notifications are on. Otherwise it is shown,
    // and both the button and the whole layout lead toward notification settings. Because onResume
    // calls this, coming back from settings with notifications turned on hides the banner.
    private fun initNotifySettingView() {
        if (notifyCloseFlag || NotifyUtils.isNotifyEnabled(activity)) {
            notifySettingLayout.visibility = View.GONE
        } else {
            notifySettingLayout.visibility = View.VISIBLE
            goOpenNotifySetting.setOnClickListener(NotifySettingClickListener(this))
            notifySettingLayout.setOnClickListener {
                NotifyUtils.gotoNotifySetting(activity)
            }
            closeBtn.setOnClickListener {
                notifyCloseFlag = true
                // Re-running with the flag set takes the first branch and hides the banner.
                initNotifySettingView()
            }
        }
    }

    // Switches to the friends page, then passes i on to the friends fragment's gotoTab.
    fun gotofriendTab(i: Int) {
        mViewPager?.currentItem = 1
        frdFragment?.gotoTab(i)
    }

    override fun initData() {
        val conversationListFragment = ConversationListFragment()
        val uri = Uri.parse("rong://" + RoarBaseApplication.getApplication().packageName).buildUpon().appendPath("conversationlist").appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false").build()
        conversationListFragment.setUri(uri)

        mFragments.add(msgFragment)
        mFragments.add(frdFragment)

        mViewPager?.adapter = FragmentAdapter(childFragmentManager)
        // A limit of 2 keeps both pages alive while switching between them.
        mViewPager?.offscreenPageLimit = 2
        mTabLayout?.setViewPager(mViewPager)
        mViewPager?.currentItem = 0
        mViewPager?.setScroll(false)

        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SWITCH_TO_FRD, this)
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        when (key) {
            IssueKey.ISSUE_SWITCH_TO_FRD -> {
                mViewPager?.currentItem = 1
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // Reading frdFragment creates it if initData has not already done so.
        frdFragment?.onParentVisible(true)
        initNotifySettingView()
    }

    override fun onStop() {
        super.onStop()
        frdFragment?.onParentVisible(false)
    }

    override fun providerVMClass(): Class<MessageViewModule> {
        return MessageViewModule::class.java
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // setUserVisibleHint can run before the view exists. Then mViewPager is null and the
            // message list is tracked as if page 0 were shown. Page 1 sends no event here.
            when (mViewPager?.currentItem) {
                0 -> {
                    AbstractGrowingIO.getInstance().track(TrackEvents.getF_MessageList())
                }
                null -> {
                    AbstractGrowingIO.getInstance().track(TrackEvents.getF_MessageList())
                }
            }
        }

        frdFragment?.onParentVisible(isVisibleToUser)
    }

    // Loads the session user's avatar into the header icon, passing default_user_bg along with the
    // avatar URL. Does nothing when no user info is stored.
    fun showTopView() {
        var userInfo = UserSession.getUserInfo()
        if (userInfo != null) {
            ImageLoader2.requestImage(
                    mIconAvatar,
                        userInfo.avatar,
                    R.drawable.default_user_bg
            )
        }
    }

    private inner class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        /**
         * Returning POSITION_NONE for an object no longer in mFragments lets ViewPager drop that
         * page on notifyDataSetChanged. An object still in the list keeps its current index.
         */
        override fun getItemPosition(`object`: Any): Int {
            return mFragments.indexOf(`object`).takeIf { it >= 0 } ?: POSITION_NONE
        }

        /**
         * titles has two entries, so mFragments must not grow past two, or this lookup goes out of
         * range.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

}
