/*
 * Turns a tap on a love-match view into an ISSUE_SHOW_MATCH_DIALOG notice through ObserverCenter,
 * carrying the match data given at construction.
 */
package com.renranex.roar.ui.adapter

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.LoveMatchData

internal class LoveMatchClickListener(private val data: LoveMatchData) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        // VdsAgent receives the click before the notice goes out.
        VdsAgent.onClick(this, v)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SHOW_MATCH_DIALOG, data)
    }
}
