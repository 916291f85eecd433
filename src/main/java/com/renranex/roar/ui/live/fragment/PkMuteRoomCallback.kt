package com.renranex.roar.ui.live.fragment

import android.widget.CheckedTextView
import com.lianlwl.erpang.R
import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.BaseCallback

/** The PK mute switch: on success the right anchor's switch shows the new state. */
class PkMuteRoomCallback(private val fragment: RoomPKFragment, private val switchFlag: String) : BaseCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        fragment.view?.findViewById<CheckedTextView>(R.id.openAudioRight)?.isChecked = switchFlag == "off"
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
