/*
 * Click handler that opens the room or profile for the third entry (index 2) of the weekly ranking
 * data, doing nothing when fewer than three entries exist.
 */
package com.renranex.roar.fragment

import android.view.View
import com.renranex.roar.entity.RankData

class GotWeekClickListener(private val fragment: GotWeekFragment?):View.OnClickListener{
    override fun onClick(v: View?) {
        if (fragment!!.viewModel.gotWeekDatas != null && fragment.viewModel.gotWeekDatas!!.isNotEmpty() && fragment.viewModel.gotWeekDatas!!.size > 2){
            fragment.gotoRoomOrMainPage(fragment.viewModel.gotWeekDatas!![2] as RankData)
        }

    }
}
