package com.renranex.roar.ui.adapter

import android.app.Activity
import android.view.View
import com.renranex.roar.result.MeetingSayHiPersonListResult
import com.renranex.roar.utils.UserSession

/**
 * The avatar of a person row opens that person's page.
 */
class LikePersonClickListener(private val adapter: MyLikePersonListAdapter, private val item: MeetingSayHiPersonListResult.Data?) : View.OnClickListener {
    override fun onClick(v: View) {
        UserSession.enterUserPage(v.context as? Activity, item?.user?.id, "我喜欢的人")
    }
}
