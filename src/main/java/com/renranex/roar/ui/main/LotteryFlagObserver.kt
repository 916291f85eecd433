package com.renranex.roar.ui.main

import android.view.View
import androidx.lifecycle.Observer
import com.renranex.roar.result.SlotStatusResult
import kotlinx.android.synthetic.main.main_layout.*

/** The lottery entry shows while the slot machine is open. */
class LotteryFlagObserver(private val activity: MainActivity) : Observer<SlotStatusResult> {
    override fun onChanged(t: SlotStatusResult?) {
        activity.lotteryView?.visibility = if (t != null && t.code == 0) View.VISIBLE else View.GONE
    }
}
