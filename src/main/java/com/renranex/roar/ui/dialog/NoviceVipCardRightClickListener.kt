/*
 * Handles a tap on one novice VIP card right. It records the D_SeeNewVIPCardRights event with
 * GrowingIO and then posts the right it holds to ObserverCenter under
 * ISSUE_KEY_NOVICE_VIP_CARD_RIGHT. Because the right is fixed when the listener is built, each
 * right needs its own listener instance.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.utils.TrackEvents

class NoviceVipCardRightClickListener(private val right: Message.NoviceVipCardRight) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        AbstractGrowingIO.getInstance().track(TrackEvents.D_SeeNewVIPCardRights)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_NOVICE_VIP_CARD_RIGHT, right)
    }
}
