package com.renranex.roar.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.entity.ApplyMicStateResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback
import unnamed.BaseDialog

/**
 * The team fight's application for seat [micIndex]: the server's state of the applications
 * (ApplyMicStateCallback) and one button that applies (团战申请上麦), or cancels the user's
 * application when there is one.
 */
class ApplyMicDialog(context: Context, private val micIndex: Int) : BaseDialog(context, R.layout.dialog_apply_mic,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM) {

    init {
        findViewById<TextView>(R.id.apply_mic_btn).setOnClickListener {
            val repository = RepositoryModule.provideLiveRoomRepository()
            val call = if (applyMicState?.applied == true) repository.cancelApplyMic(micIndex)
                else repository.applyMic(micIndex, RoomManager.currRoomID.toString())
            call.enqueue(object : ApiCallback<BaseResult>() {
                override fun onSuccess(result: BaseResult) {
                    dismiss()
                }

                override fun onFail(result: BaseResult) {
                    ToastUtils.showToast(result.serverMsg)
                }
            })
        }
    }

    /**
     * Asks the server for the seat's application state; the dialog shows once it is known.
     */
    fun showDialog() {
        RepositoryModule.provideLiveRoomRepository().applyMicState(micIndex).enqueue(ApplyMicStateCallback(this))
    }

    fun setUI() {
        val state = applyMicState ?: return
        findViewById<TextView>(R.id.apply_mic_state_text).text = "当前${state.waitUserCnt}人排麦"
        findViewById<TextView>(R.id.apply_mic_btn).text = if (state.applied) "取消申请" else "申请上麦"
        show()
    }

    companion object {
        @JvmField
        var applyMicState: ApplyMicStateResult? = null
    }
}
