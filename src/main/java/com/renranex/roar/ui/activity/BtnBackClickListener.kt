package com.renranex.roar.ui.activity

import android.view.View
import kotlinx.android.synthetic.main.activity_trend_detail.*

internal class BtnBackClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
