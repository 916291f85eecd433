/*
 * Delayed task that hides the guide tip text posted by UserTaskProgressObserver.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renranex.roar.R

class GuideTipsHideRunnable2(private val host: UserTaskProgressObserver):Runnable{
    override fun run() {
        // Checking view first keeps requireView from throwing once the fragment's view is gone.
        if (host.fragment.view?.findViewById<LinearLayout>(R.id.guideSndGift)!= null){
            host.fragment.requireView().findViewById<TextView>(R.id.newUserThinsTips).visibility = View.GONE
        }
    }
}
