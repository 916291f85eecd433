/*
 * Observer that fills the GotDay fragment's views only when a load reports true; false emissions
 * are ignored.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer

internal class GotDayLoadObserver(private val fragment: GotDayFragment) : Observer<Boolean> {
    override fun onChanged(loadSuccess: Boolean) {
        if (loadSuccess) {
            fragment.fillDataToView()
        }
    }
}
