package com.renranex.roar.ui.main

import android.view.View
import kotlinx.android.synthetic.main.main_layout.*

class FloatCloseClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.stopLiveAudioService()
    }
}
