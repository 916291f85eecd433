/*
 * Gives a LinearLayoutManager a slower smoothScrollToPosition: each call builds a
 * LinearSmoothScroller with a fixed time per inch and starts it on the target position.
 */
package com.renranex.roar.widget.marqueue

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager whose smooth scrolls run slowly, for the chat marquee.
 */
class ScrollSpeedLinearLayoutManger(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Milliseconds per pixel: at 400 dpi, 200 / 400 gives 0.5 ms, so a 300 px glide takes
            // about 150 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = MS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        private const val MS_PER_INCH = 200f
    }
}
