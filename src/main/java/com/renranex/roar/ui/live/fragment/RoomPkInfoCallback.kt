package com.renranex.roar.ui.live.fragment

import com.renranex.roar.result.RoomPKInfoResult
import com.renranex.roar.utils.RoomManager
import unnamed.BaseCallback

/** The room's PK info: kept in RoomManager for the panel's taps, then shown while the panel lives. */
class RoomPkInfoCallback(private val fragment: RoomPKFragment) : BaseCallback<RoomPKInfoResult>() {
    override fun onSuccess(result: RoomPKInfoResult) {
        RoomManager.roomPKInfoResult = result
        if (fragment.view != null) {
            fragment.handlePkResult(result)
        }
    }
}
