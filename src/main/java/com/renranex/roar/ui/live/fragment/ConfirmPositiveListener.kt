package com.renranex.roar.ui.live.fragment

import android.view.View
import com.renranex.roar.ui.dialog.ConfirmDialog

/** 退出游戏 / 继续游戏: either button closes the confirm dialog. */
class ConfirmPositiveListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
