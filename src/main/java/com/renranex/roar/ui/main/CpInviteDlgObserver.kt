/*
 * Turns each CP invite it observes into a confirm dialog. Either button sends its own request and
 * enqueues a CpAnswerCallback.
 */
package com.renranex.roar.ui.main

import androidx.lifecycle.Observer
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.CpRequestListResult
import com.renranex.roar.ui.dialog.ConfirmDialog
import unnamed.ActivityManager2

/** An unanswered CP invite, offered as a dialog over the current screen to agree to or ignore. */
class CpInviteDlgObserver : Observer<CpRequestListResult.Data> {
    override fun onChanged(t: CpRequestListResult.Data?) {
        // The invite is dropped when there is no current activity to host the dialog or the
        // inviter has no nickname.
        val activity = ActivityManager2.instance().currentActivity ?: return
        val name = t?.user?.nickname ?: return
        val dialog = ConfirmDialog(activity)
        dialog.setContentText("$name 邀请你成为CP")
        dialog.setPositiveButtonText("同意")
        dialog.setNegativeButtonText("忽略")
        // Agreeing sends the inviter's user id, while ignoring sends the invite's own id.
        dialog.setPositiveButtonClickListener { ApiRepository.agreeCpRequest(t.user?.id?.toString()).enqueue(CpAnswerCallback()) }
        dialog.setNegativeButtonClickListener { ApiRepository.userCpRequestIgonre(t.id).enqueue(CpAnswerCallback()) }
        dialog.show()
    }
}
