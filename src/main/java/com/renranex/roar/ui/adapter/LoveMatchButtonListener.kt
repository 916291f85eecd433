package com.renranex.roar.ui.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.ui.dialog.LoveMatchBottomDlg
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback

/**
 * The love match button asks the server for the users waiting to be matched and shows them in the
 * love match dialog (a refusal shows the server's message instead); the card asks its owner for
 * that dialog.
 */
internal object LoveMatchButtonListener : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val activity = v.context as? FragmentActivity ?: return
        ApiRepository.getLoveMatchUsers(UserSession.accessToken).enqueue(object : ApiCallback<LoveMatchData>() {
            override fun onSuccess(result: LoveMatchData) {
                if (!activity.isFinishing) LoveMatchBottomDlg.showDlg(activity.supportFragmentManager, result, false)
            }

            override fun onFail(result: LoveMatchData) {
                ToastUtils.showToast(result.serverMsg)
            }
        })
    }
}
