/*
 * Gives the adapter a copy of each emitted spot list and redraws every row. Emissions must not be
 * null.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.Spot

internal class SpotListObserver<T>(private val fragment: RDMeetingFragment) : Observer<List<Spot>> {
    override fun onChanged(t: List<Spot>?) {
        fragment.adapter.setSpots(t!!.toList())
        fragment.adapter.notifyDataSetChanged()
    }
}
