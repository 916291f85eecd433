package com.renranex.roar.ui.adapter

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

/**
 * The call button of the feed's three buttons: switches to the meet tab's companion page.
 */
internal class CallClickListener(private val adapter: RecommAdapter) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_TO_3CP_PAGE)
    }
}
