/*
 * Posts the id of the result's blueTop1 entry on a tap, under ISSUE_KEY_SHOW_USER_DATA_CARD
 * through ObserverCenter, so observers of that key receive it.
 */
package com.renranex.roar.ui.live.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.RoomPKInfoResult

class BlueTopClickListener(val result: RoomPKInfoResult) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // When blueTop1 is null, nothing is posted.
        result.blueTop1?.let {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, it.id)
        }
    }
}
