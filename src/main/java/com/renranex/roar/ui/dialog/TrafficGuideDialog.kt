/*
 * Fills a ConfirmDialog with a greeting chosen by the user's group and shows it with a single 好的
 * button.
 */
package com.renranex.roar.ui.dialog

import android.app.Activity
import com.renranex.roar.entity.UserTrafficGuideItem

/** The guide the server offers to the user's group. */
class TrafficGuideDialog(activity: Activity) : ConfirmDialog(activity) {
    fun showDialog(item: UserTrafficGuideItem) {
        // The when has no else branch, so a new group value needs its own text here.
        setContentText(
            when (item.userGroup) {
                UserTrafficGuideItem.UserGroup.NEW_USER -> "欢迎来到耳旁，去热门房间认识新朋友吧"
                UserTrafficGuideItem.UserGroup.REGRESSION_USER -> "欢迎回来，好友们都在房间里等你"
                UserTrafficGuideItem.UserGroup.NORMAL_USER -> "去热门房间看看吧"
            }
        )
        setOnlyConfrimButton("好的")
        show()
    }
}
