package com.renranex.roar.ui.dialog

import android.app.Activity
import android.content.Context
import com.renranex.roar.entity.DrawLotteryResult
import com.renranex.roar.entity.Message
import com.renranex.roar.entity.UserTrafficGuideItem
import com.renranex.roar.utils.DialogFlagUtil

// The notices MainActivity shows over the current screen when the server reports them (each a
// ConfirmDialog with one button).

/** Level up; while it shows no other level or friendliness notice is stacked on it. */
class LevelUpdateDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(msg: Message.LevelUpdateNotify?) {
        setContentText("恭喜你升级啦")
        setOnlyConfrimButton("知道了")
        DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag = true
        setOnDismissListener { DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag = false }
    }
}

class FriendnessUpgradeDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(msg: Message.FriendnessTitleUpGrate?) {
        setContentText("你们的亲密度升级啦")
        setViceContentText("解锁了新的关系称号")
        setOnlyConfrimButton("知道了")
        DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag = true
        setOnDismissListener { DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag = false }
    }
}

class AwardGemDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(msg: Message.AwardGemPackageNotice?) {
        setContentText("恭喜获得次元宝石")
        setOnlyConfrimButton("收下")
    }
}

/** All novice tasks finished: the task finished last and the reward they earned. */
class NoviceGraduateDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(msg: Message.NewUserGraduateMsg?) {
        val data = msg?.getmData()
        setContentText("恭喜完成新手任务" + (data?.event_name?.let { "「$it」" } ?: ""))
        if (data?.reward_name != null) setViceContentText("获得 ${data.reward_name} x${data.reward_amount}")
        setOnlyConfrimButton("收下")
    }
}

class LotteryGiftDialog(context: Context) : ConfirmDialog(context) {
    fun setData(data: DrawLotteryResult) {
        setContentText("恭喜你抽中礼物")
        data.serverMsg?.let { setViceContentText(it) }
        setOnlyConfrimButton("收下")
    }
}

/** The guide the server offers to the user's group. */
class TrafficGuideDialog(activity: Activity) : ConfirmDialog(activity) {
    fun showDialog(item: UserTrafficGuideItem) {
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

/** A novice gift pack bought: what it holds and how many are left. */
class NoviceGiftPackageDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(result: com.renranex.roar.result.NoviceGiftPackageDetailResult?) {
        setContentText("新手礼包已到账")
        if (result != null && result.remain_count > 0) setViceContentText("还可以再领 ${result.remain_count} 个礼包")
        setOnlyConfrimButton("收下")
    }
}
