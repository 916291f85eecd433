package com.renranex.roar.ui.dialog

import android.content.Context

/** A novice gift pack bought: what it holds and how many are left. */
class NoviceGiftPackageDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(result: com.renranex.roar.result.NoviceGiftPackageDetailResult?) {
        setContentText("新手礼包已到账")
        if (result != null && result.remain_count > 0) setViceContentText("还可以再领 ${result.remain_count} 个礼包")
        setOnlyConfrimButton("收下")
    }
}
