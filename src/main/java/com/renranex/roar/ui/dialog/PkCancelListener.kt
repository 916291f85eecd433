/*
 * Sends the request that cancels the PK of the room whose ID RoomManager currently holds, with the
 * session's access token.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.ResultCallback

/**
 * "取消PK": the room's PK is cancelled.
 */
object PkCancelListener : View.OnClickListener {
    override fun onClick(v: View?) {
        RepositoryModule.provideLiveRoomRepository().cancelRoomPk(RoomManager.currRoomID.toString(), UserSession.accessToken)
            .enqueue(object : ResultCallback<BaseResult>() {
                // Success shows nothing; only a refusal is told, by the server's message in a
                // toast.
                override fun onFail(result: BaseResult) {
                    ToastUtils.showToast(result.serverMsg)
                }
            })
    }
}
