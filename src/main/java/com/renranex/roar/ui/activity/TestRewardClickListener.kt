/*
 * Handles a click in the test activity by reporting it to the GrowingIO VdsAgent, then building a
 * NewUserGraduateMsg and showing it in a NoviceGraduateDialog.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.dialog.NoviceGraduateDialog

internal class TestRewardClickListener(val activity: TestActivity) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Shows the graduation reward dialog filled with a fixed sample reward: amount 10, name 分贝,
        // event 收藏房间.
        var rd = NoviceGraduateDialog(activity)

        var msg = Message.NewUserGraduateMsg()
        // The Data object must be set first, or the getmData()!! calls below would throw.
        msg.setmData(Message.NewUserGraduateMsg.Data())
        msg.getmData()!!.reward_amount = 10
        msg.getmData()!!.reward_name = "分贝"
        msg.getmData()!!.event_name = "收藏房间"
        msg.getmData()!!.reward_pic_url = ""

        rd.setResult(msg)
        rd.show()
    }
}
