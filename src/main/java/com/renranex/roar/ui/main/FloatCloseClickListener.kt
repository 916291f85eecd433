/*
 * A tap stops the live audio service through MainActivity.
 */
package com.renranex.roar.ui.main

import android.view.View

class FloatCloseClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.stopLiveAudioService()
    }
}
