/*
 * Click handler that reads the hiddenEnterRoom switch's checked state at click time and passes it
 * to the owner's nobilitySwitchShadowEnterRoom.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import android.widget.Switch
import com.renranex.roar.R

class NobilityEnterRoomClickListener(private val owner: NobilityDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val nobilityHiddenEnterRoomSwitch = owner.findViewById<Switch>(R.id.hiddenEnterRoom)
        owner.nobilitySwitchShadowEnterRoom(nobilityHiddenEnterRoomSwitch.isChecked)
    }
}
