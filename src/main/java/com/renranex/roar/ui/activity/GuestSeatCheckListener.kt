/*
 * Makes the clicked CheckedTextView and closeGuestSeat behave as a radio pair: clicking an
 * unchecked option checks it and unchecks closeGuestSeat, and clicking an already checked one
 * changes nothing.
 */
package com.renranex.roar.ui.activity

import android.view.View
import android.widget.CheckedTextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.R

class GuestSeatCheckListener(private val activity:ModifyRoomInfoActivity):View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val view = v as CheckedTextView
        if (!view.isChecked){
            view.isChecked = true
            val closeGuestSeat = activity.findViewById<CheckedTextView>(R.id.closeGuestSeat)
            closeGuestSeat?.isChecked = false
        }
    }
}
