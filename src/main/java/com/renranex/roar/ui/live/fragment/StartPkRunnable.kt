/*
 * Runs at the PK opening and looks the VS view up only when it runs.
 */
package com.renranex.roar.ui.live.fragment

import android.view.View
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView

/** VS开场: shows and plays the VS animation. */
class StartPkRunnable(private val fragment: RoomPKFragment) : Runnable {
    override fun run() {
        // If the fragment's view is gone, or has no vsSvga, nothing plays.
        fragment.view?.findViewById<SVGAImageView>(R.id.vsSvga)?.apply {
            visibility = View.VISIBLE
            loops = 1
            startAnimation()
        }
    }
}
