package com.renranex.roar.ui.activity

import kotlinx.android.synthetic.main.activity_trend_detail.*

internal class ShowKeyboardRunnable(private val activity: TrendDetailActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.inputVisible) activity.toggleInputLayout()
    }
}
