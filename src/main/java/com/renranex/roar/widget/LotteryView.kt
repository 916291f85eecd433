package com.renranex.roar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The lottery entry of the main screen; showLotteryDlg opens what a tap on it opens. */
class LotteryView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun showLotteryDlg() {
        performClick()
    }
}
