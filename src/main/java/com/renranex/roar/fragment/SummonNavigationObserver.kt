/*
 * Observer that picks a screen from a call-status update. During an active call, any responses
 * lead to the message list; otherwise the waiting screen opens, either marked as timed out or
 * given a countdown. With no active call, the edit screen opens for the current user info. Each
 * screen starts for result with request code 0, and nothing happens when the fragment has no
 * context.
 */
package com.renranex.roar.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import com.renranex.roar.entity.UserCallInfoBean
import com.renranex.roar.ui.activity.OnekeyWattingReplyActivity
import com.renranex.roar.ui.activity.SummonEditActivity
import com.renranex.roar.ui.activity.SummonMsgListActivity

internal class SummonNavigationObserver(private val fragment: SummonFragment) : Observer<UserCallInfoBean> {

    override fun onChanged(userCallInfoBean: UserCallInfoBean) {
        val context = fragment.context
        if (context != null) {
            if (userCallInfoBean.calling) {
                // Example: responses_people 3 opens the message list, while null or 0 falls
                // through to the waiting screen.
                if (userCallInfoBean.responses_people != null && userCallInfoBean.responses_people!! > 0) {
                    fragment.startActivityForResult(Intent(context, SummonMsgListActivity::class.java), 0)
                } else {
                    // Only an explicit true counts as timed out; null takes the same path as
                    // false.
                    if (userCallInfoBean.responses_timeout == true) {
                        val intent = Intent(context, OnekeyWattingReplyActivity::class.java)
                        intent.putExtra(OnekeyWattingReplyActivity.TIME_OUT, true)
                        fragment.startActivityForResult(intent, 0)
                    } else {

                        val intent = Intent(context, OnekeyWattingReplyActivity::class.java)
                        intent.putExtra(OnekeyWattingReplyActivity.TIME_OUT, false)
                        // The countdown extra is added only for a positive value such as 30; null
                        // or 0 leaves it unset.
                        if (userCallInfoBean.timeout_countdown_second != null && userCallInfoBean.timeout_countdown_second!! > 0) {
                            intent.putExtra(OnekeyWattingReplyActivity.TIME_COUNTDOWN_SEC, userCallInfoBean.timeout_countdown_second)
                        }
                        fragment.startActivityForResult(intent, 0)

                    }
                }
            } else {
                // When user info has not loaded, no screen opens for an idle call.
                if (fragment.viewModel.userInfo.value != null) {
                    fragment.startActivityForResult(SummonEditActivity.newIntent(context, fragment.viewModel.userInfo.value!!), 0)
                }
            }
        }
    }
}
