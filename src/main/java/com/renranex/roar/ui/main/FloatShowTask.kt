/*
 * Decides whether to apply the float now or defer it. If MainActivity is current, or the current
 * activity is one of the listed screens, the float data is toggled immediately. Otherwise it is
 * stored on MainActivity with a flag for later display, and isFloatShow is cleared.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.entity.FloatData
import com.renranex.roar.ui.activity.LoveWallActivity
import com.renranex.roar.ui.activity.MoreRoomListActivity
import com.renranex.roar.ui.activity.MyQZoneActivity
import com.renranex.roar.ui.activity.RankActivity
import com.renranex.roar.ui.activity.SearchActivity
import com.renranex.roar.ui.activity.VipCardActivity

import unnamed.ActivityManager2

class FloatShowTask(val activity: MainActivity, val value: Any?) : Runnable {
    override fun run() {
        val instance = ActivityManager2.instance()
        val activity1 = instance.currentActivity
        if (instance.isCurrentActivity(activity)
            || activity1 is LoveWallActivity
            || activity1 is RankActivity // 排行榜
            || activity1 is MyQZoneActivity // 个人主页
            || activity1 is SearchActivity // 搜索
            || activity1 is VipCardActivity
            || activity1 is MoreRoomListActivity
        ) { // 全部房间列表
            // value must be a FloatData; null or any other type makes the cast throw, here and in
            // the else branch.
            activity.toogleFloatView(value as FloatData)
        } else {
            activity.tpFloatData = value as FloatData
            activity.showFloatDlgFlag = true
            MainActivity.isFloatShow = false
        }
    }
}
