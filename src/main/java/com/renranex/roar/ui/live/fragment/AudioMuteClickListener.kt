/*
 * Reads the checked state of the fragment's openAudioRight view on each tap, and passes that
 * view's String tag to pkMuteRoom with "on" when the view is checked and "off" when it is not.
 */
package com.renranex.roar.ui.live.fragment

import android.view.View
import android.widget.CheckedTextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.R

class AudioMuteClickListener(val fragment: RoomPKFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        if (fragment.view?.findViewById<CheckedTextView>(R.id.openAudioRight)!!.isChecked) {
            // A tag that is null or not a String is skipped, so pkMuteRoom is not called in either
            // branch.
            if (fragment.view?.findViewById<CheckedTextView>(R.id.openAudioRight)?.tag != null) {
                ((fragment.view?.findViewById<CheckedTextView>(R.id.openAudioRight)?.tag) as? String)?.let {
                    fragment.pkMuteRoom(it, "on")
                }
            }
        } else {
            if (fragment.view?.findViewById<CheckedTextView>(R.id.openAudioRight)?.tag != null) {
                ((fragment.view?.findViewById<CheckedTextView>(R.id.openAudioRight)?.tag) as? String)?.let {
                    fragment.pkMuteRoom(it, "off")
                }
            }
        }
    }
}
