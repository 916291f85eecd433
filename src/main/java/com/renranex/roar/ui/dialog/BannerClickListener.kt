package com.renranex.roar.ui.dialog

import android.app.Activity
import android.view.View
import com.renranex.roar.config.ServerUrls
import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.utils.LinkRouter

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
