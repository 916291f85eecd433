/*
 * A shared click listener that reports each click to the analytics agent, then opens the team
 * fight detail through AudioPlayerHolder.
 */
package com.renranex.roar.utils

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal object TeamFightDetailClickListener : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        AudioPlayerHolder.showTeamFightDetail()
    }

}
