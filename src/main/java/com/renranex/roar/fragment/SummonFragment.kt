/*
 * Summon page: on setup it registers for four ObserverCenter issues, requests call info, meeting
 * data and love-match users, and observes userInfo and newUserInfo. Becoming visible, a result
 * with request code 0, or the gift-dialog dismissal issue each refresh part of that data.
 * Registration is undone in onDestroyView, so initData and onDestroyView must stay paired.
 */
package com.renranex.roar.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.widget.LinearLayout
import android.widget.TextView

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.R as RoarR
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.dialog.LoveMatchBottomDlg
import com.renranex.roar.ui.viewmodule.SummonViewModule
import com.renranex.roar.utils.ParentVisibleListener
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession

/**
 * 召唤
 */
class SummonFragment : BaseViewModelFragment<SummonViewModule>(), ParentVisibleListener, IssueObserver {
    override fun getLayoutId(): Int = R.layout.summon_fragment
    override fun onParentVisible(isVisible: Boolean) {}
    override fun providerVMClass(): Class<SummonViewModule> = SummonViewModule::class.java

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Of the four keys registered, onDataChanged acts only on
        // ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS; the other three reach it and are ignored.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_RD_MEETING_LIKE_PERSON, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SHOW_MATCH_DIALOG, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_GET_MATCH_USES, this)
        viewModel.getUserCallInfo()
        viewModel.loadPageMeetingData()
        viewModel.getLoveMatchUsers()
        // The fragment is the lifecycle owner, so these observers stop receiving updates once it
        // is destroyed.
        viewModel.userInfo.observe(this, SummonPriceObserver(this))
        viewModel.newUserInfo.observe(this, SummonNavigationObserver(this))
    }

    /**
     * Shows the love-match bottom dialog only while attached to an activity with a fragment
     * manager, which keeps the !! from throwing.
     */
    internal fun showLoveMatchDialog(data: LoveMatchData) {
        if (activity != null && activity?.supportFragmentManager != null) {
            LoveMatchBottomDlg.showDlg(activity?.supportFragmentManager!!, data, false)
        }
    }

    override fun initView() {
        // Draws the original price with a strike-through line.
        view?.findViewById<TextView>(RoarR.id.tvOriginPrice)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        view?.findViewById<LinearLayout>(RoarR.id.btnOpenMeeting)?.setOnClickListener(SummonLoveMatchClickListener(this))
        view?.findViewById<LinearLayout>(RoarR.id.summonLayout)?.setOnClickListener(SummonLayoutClickListener(this))
        val sex: Int? = UserSession.getUserInfo()?.sex
        if (sex == 1) {
            view?.findViewById<TextView>(RoarR.id.tvTitle)?.text = getString(R.string.string_summon)
        } else {
            view?.findViewById<TextView>(RoarR.id.tvTitle)?.text = getString(R.string.string_summon)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isViewCreated keeps these calls from running when visibility is set before the view
        // exists; each switch to visible refreshes call info and meeting data, tracks e_Encounter
        // and requests user info for the gift-dialog check.
        if (isVisibleToUser && isViewCreated()) {
            viewModel.getUserCallInfo()
            viewModel.loadPageMeetingData()
            AbstractGrowingIO.getInstance().track(TrackEvents.e_Encounter)
            activity?.also {
                UserSession.requestUserInfo(UserInfoGiftCallback(it))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 0 triggers a refresh; resultCode and data are not read.
        if (requestCode == 0) {
            viewModel.getUserCallInfo()
            viewModel.loadPageMeetingData()
        }
    }

    override fun onDataChanged(key: IssueKey, value: Any?) {
        if (key == IssueKey.ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS) {
            viewModel.getUserCallInfo()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters this fragment from ObserverCenter, matching the four registrations made in
        // initData.
        ObserverCenter.getInstance().removeObserver(this)
    }

    companion object
}
