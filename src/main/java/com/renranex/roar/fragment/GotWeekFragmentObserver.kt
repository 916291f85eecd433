/*
 * Refills the GotWeekFragment's views only when the observed flag is true; false is ignored.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer

class GotWeekFragmentObserver(private val fragment: GotWeekFragment): Observer<Boolean> {

    override fun onChanged(isUpdate: Boolean) {
        if (isUpdate) {
            fragment.fillDataToView()
        }
    }
}
