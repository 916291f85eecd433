package com.renranex.roar.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.config.KeyConfig.ShareType
import com.renranex.roar.config.ServerUrls
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.utils.LinkRouter
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ShareUtil
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession
import com.renranex.roar.wxapi.ShareResponse
import unnamed.ResultCallback

/**
 * The share sheet closed: the next share is no longer one from the room's share button.
 */
object DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        TrackEvents.shareRoomButtonFlag = false
    }
}

/**
 * WeChat's answer to a room share: a success counts for the daily share task and is reported.
 */
object SendFriendCallback : unnamed.ShareCallback {
    override fun onComplete(result: ShareResponse) {
        if (result.code == ShareResponse.SUCCESS) {
            ToastUtils.showToast("微信分享成功")
            ShareUtil.shareSuccessGIOReport(if (ShareUtil.getShareType() == ShareType.WECHAT_FRIENDS) "朋友圈" else "微信")
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SHARE_SUCCESS)
        } else {
            ToastUtils.showToast("微信分享失败")
        }
    }
}

/**
 * QQ's answer to a room share.
 */
object ShareCallback : unnamed.ShareCallback {
    override fun onComplete(result: ShareResponse) {
        ToastUtils.showToast(if (result.code == ShareResponse.SUCCESS) "分享成功" else "分享失败")
    }
}

/**
 * Closes the share sheet a while after a QQ空间 share started.
 */
class DelayedHideTask(private val dialog: ShareRoomDialog) : Runnable {
    override fun run() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}

/**
 * "取消PK": the room's PK is cancelled.
 */
object PkCancelListener : View.OnClickListener {
    override fun onClick(v: View?) {
        RepositoryModule.provideLiveRoomRepository().cancelRoomPk(RoomManager.currRoomID.toString(), UserSession.accessToken)
            .enqueue(object : ResultCallback<BaseResult>() {
                override fun onFail(result: BaseResult) {
                    ToastUtils.showToast(result.serverMsg)
                }
            })
    }
}

/**
 * "继续PK": only the prompt closes.
 */
class PkContinueListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/**
 * The share banner leads to the novice tasks, where sharing a room is one of them.
 */
class BannerClickListener(private val dialog: ShareRoomDialog, private val config: FlintPublicResult) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = dialog.context as? Activity ?: return
        dialog.dismiss()
        LinkRouter.startWebViewActivity(activity, ServerUrls.noviceTaskDetailUrl)
    }
}
