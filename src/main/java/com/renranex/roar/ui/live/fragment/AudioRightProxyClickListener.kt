/*
 * Forwards a tap to the fragment's openAudioRight view by calling its performClick, so the
 * listener set on that view runs as if that view had been tapped.
 */
package com.renranex.roar.ui.live.fragment

import android.view.View
import android.widget.CheckedTextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.R

class AudioRightProxyClickListener(val fragment:RoomPKFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        fragment.view?.findViewById<CheckedTextView>(R.id.openAudioRight)!!.performClick()
    }
}
