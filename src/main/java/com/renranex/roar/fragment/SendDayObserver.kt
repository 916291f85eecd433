/*
 * Refills the send-day fragment's views from its data when the observed value is true; false is
 * ignored.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer

class SendDayObserver(private val dayFragment: SendDayFragment) : Observer<Boolean> {
    override fun onChanged(success: Boolean) {
        if (success) {
            dayFragment.fillDataToView()
        }
    }
}
