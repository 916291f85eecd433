/*
 * Updates the daily-task guide tip: the wording depends on whether progress equals UN_RECEIVE,
 * both branches set the same background and post a true red-dot notification, and the tip is then
 * made visible and hidden two seconds later by GuideTipsHideRunnable2.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.renranex.roar.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.UserTaskFinishProgressResult

class UserTaskProgressObserver(val fragment: UserGuideFragment) : Observer<UserTaskFinishProgressResult> {


    override fun onChanged(t: UserTaskFinishProgressResult) {
        // UN_RECEIVE is the only value that gets the finished-but-unclaimed wording; any other
        // progress string gets the reminder.
        if (t.progress == "UN_RECEIVE") {
            fragment.requireView().findViewById<TextView>(R.id.newUserThinsTips).run {
                text = "今日任务已完成，不要忘记领取宝箱哦"
                setBackgroundResource(com.lianlwl.erpang.R.drawable.guide_snd_gift_bg)
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SHOW_NOVICE_RED_DOT_NOTIFY,true)
            }
        } else {
            fragment.requireView().findViewById<TextView>(R.id.newUserThinsTips).run {
                text = "别忘记完成今日任务领取宝箱哦"
                setBackgroundResource(com.lianlwl.erpang.R.drawable.guide_snd_gift_bg)
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SHOW_NOVICE_RED_DOT_NOTIFY,true)
            }
        }
        fragment.requireView().findViewById<TextView>(R.id.newUserThinsTips).run {
            visibility = View.VISIBLE

            // View.postDelayed runs the hide on the main thread after 2000 ms.
            postDelayed(GuideTipsHideRunnable2(this@UserTaskProgressObserver),2000)
        }
    }
}
