/*
 * Handles the novice gift package detail response. On success it publishes the finish key when no
 * packages remain, then shows the detail in a dialog on the current activity. Failures do nothing.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.NoviceGiftPackageDetailResult
import com.renranex.roar.ui.dialog.NoviceGiftPackageDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ActivityManager2

// 新手礼包回调
class NoviceGiftCallback : Callback<NoviceGiftPackageDetailResult> {
    override fun onFailure(call: Call<NoviceGiftPackageDetailResult>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<NoviceGiftPackageDetailResult>?, response: Response<NoviceGiftPackageDetailResult>?) {
        if (response!!.isSuccessful) {
            var result = response.body()
            // 如果是最后一个礼包，结束掉活动
            if (result?.remain_count ?: 0 == 0) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_NOVICE_PACKAGE_ACTIVITY_FINISH)
            }
            // The dialog attaches to whatever activity is current when the response arrives, not
            // to a fixed screen.
            val activity = ActivityManager2.instance().currentActivity
            val dialog = NoviceGiftPackageDialog(activity)
            dialog.setResult(response.body())
            dialog.show()
        }
    }
}
