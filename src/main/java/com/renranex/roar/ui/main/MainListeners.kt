package com.renranex.roar.ui.main

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.NetworkUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.JsonObject
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.EnterRoomInfo
import com.renranex.roar.entity.Message
import com.renranex.roar.entity.PushMessage
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.CpRequestListResult
import com.renranex.roar.result.FlintAndroidResult
import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.result.RegressionUserResult
import com.renranex.roar.result.SlotStatusResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.ui.activity.RankActivity
import com.renranex.roar.ui.activity.SearchActivity
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.AppLaunchTracker
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.ui.dialog.EscortCallDialogHelper
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import com.renranex.roar.utils.YoungModeManager
import kotlinx.android.synthetic.main.main_layout.*
import unnamed.ActivityManager2
import unnamed.ApiCallback

// The listeners, callbacks and delayed tasks of MainActivity.

/** A tapped bottom tab shows its page; the meet tab tapped again refreshes it. */
class MainTabSelectListener(private val activity: MainActivity) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        activity.mViewPager.setCurrentItem(position, false)
    }

    override fun onTabReselect(position: Int) {
        if (position == 1) ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_MEET_TAB_ONCLICK)
    }
}

/** A page reached by any means marks its bottom tab. */
class MainPageChangeListener(private val activity: MainActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.mCommonBottomTab.currentTab = position
    }
}

class SearchClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, SearchActivity::class.java))
    }
}

class RankClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, RankActivity::class.java))
    }
}

/** A returning user is welcomed back with what the server says. */
class RegressionUserObserver(private val activity: MainActivity) : Observer<RegressionUserResult> {
    override fun onChanged(t: RegressionUserResult?) {
        val msg = t?.serverMsg
        if (t == null || msg.isNullOrEmpty() || activity.isFinishing) return
        val dialog = ConfirmDialog(activity)
        dialog.setContentText("欢迎回来")
        dialog.setViceContentText(msg)
        dialog.setOnlyConfrimButton("知道了")
        dialog.show()
    }
}

/** An unanswered CP invite, offered as a dialog over the current screen to agree to or ignore. */
class CpInviteDlgObserver : Observer<CpRequestListResult.Data> {
    override fun onChanged(t: CpRequestListResult.Data?) {
        val activity = ActivityManager2.instance().currentActivity ?: return
        val name = t?.user?.nickname ?: return
        val dialog = ConfirmDialog(activity)
        dialog.setContentText("$name 邀请你成为CP")
        dialog.setPositiveButtonText("同意")
        dialog.setNegativeButtonText("忽略")
        dialog.setPositiveButtonClickListener { ApiRepository.agreeCpRequest(t.user?.id?.toString()).enqueue(CpAnswerCallback()) }
        dialog.setNegativeButtonClickListener { ApiRepository.userCpRequestIgonre(t.id).enqueue(CpAnswerCallback()) }
        dialog.show()
    }
}

/** The answer to a CP invite needs nothing more. */
class CpAnswerCallback : ApiCallback<BaseResult>()

class CpMatchSuccessInviteDlgObserver : Observer<Message.UserCPRequestOk> {
    override fun onChanged(t: Message.UserCPRequestOk?) {
        if (t != null) ToastUtils.showToast("你们已成为CP")
    }
}

/** The lottery entry shows while the slot machine is open. */
class LotteryFlagObserver(private val activity: MainActivity) : Observer<SlotStatusResult> {
    override fun onChanged(t: SlotStatusResult?) {
        activity.lotteryView?.visibility = if (t != null && t.code == 0) View.VISIBLE else View.GONE
    }
}

/** A 1v1 call waiting for an answer, found at start. */
class OneVOneCallObserver(private val activity: MainActivity) : Observer<Message.EscortCall.Data> {
    override fun onChanged(t: Message.EscortCall.Data?) {
        if (t == null) return
        val call = Message.EscortCall()
        call.mData = t
        EscortCallDialogHelper.showEscortCallAnswerNotifyDlg(call)
    }
}

/** Four seconds after the start: the young-mode check, which ends with ISSUE_KEY_YOUNG_MODE_COMPLETE. */
class MainStartupTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) YoungModeManager.checkYoungMode()
    }
}

object AppStartTask : Runnable {
    override fun run() {
        AppLaunchTracker.onStarted()
    }
}

/** The invite check's answer: a room it names is entered. */
class InviteEnterRoomCallback(private val activity: MainActivity) : ApiCallback<EnterRoomInfo>() {
    override fun onSuccess(result: EnterRoomInfo) {
        if (result.room_id > 0) AudioRoomNavigator.enterAudioRoom(result.room_id.toString(), "", activity, "邀请进房")
    }
}

class QuitRoomCallback : ApiCallback<BaseResult>()

object MessageListTask : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_TO_MSG_PAGE)
    }
}

object CpHomepageTask : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_TO_3CP_PAGE)
    }
}

object MeetListTask : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_MEETING_LIST)
    }
}

/** A summon answered: the messages, where the reply is. */
class UserCallTask(private val msg: PushMessage) : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_TO_MSG_PAGE)
    }
}

class UserHomepageTask(private val activity: MainActivity, private val msg: PushMessage) : Runnable {
    override fun run() {
        UserSession.enterUserPage(activity, msg.jump_value.toIntOrNull(), "推送")
    }
}

class MeetSayHiTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_MEETING_LIST)
    }
}

class DynamicInteractTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_TO_MSG_PAGE)
    }
}

/** The profile after a teen-mode change: the top bar shows it again. */
class TeenModeUserInfoCallback(private val activity: MainActivity) : UserSession.UserInfoCallback {
    override fun onGetUserSuccess() {
        if (!activity.isFinishing) activity.showTopView()
    }
}

/** The new-account gift closed: the sign-in state follows. */
class NewAccountDialogTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.getSignInfo()
    }
}

class SameCityTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_SAME_CITY_PAGE)
    }
}

class FlintAndroidCallback : ApiCallback<FlintAndroidResult>() {
    override fun onSuccess(result: FlintAndroidResult) {
        CacheStore.addFlintAndroidConfigResult(result)
    }
}

/** The public config, kept; its room skins are then fetched. */
class FlintPublicCallback(private val activity: MainActivity) : ApiCallback<FlintPublicResult>() {
    override fun onSuccess(result: FlintPublicResult) {
        CacheStore.addFlintConfigResult(result)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_LOAD_ROOM_BG_IMG)
    }
}

/** A spy game left unfinished: the user is asked to go back to its room. */
class UserGamingStateCallback(private val activity: MainActivity) : ApiCallback<JsonObject>() {
    override fun onSuccess(result: JsonObject) {
        val roomId = result.get("room_id")
        if (roomId != null && !roomId.isJsonNull && roomId.asString.isNotEmpty() && roomId.asString != "0") {
            activity.enterGameRoomSecConfigure(roomId.asString)
        }
    }
}

class FloatCloseClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.stopLiveAudioService()
    }
}

/** The room bubble tapped: back into the room it stands for. */
class FloatRoomClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val roomId = RoomManager.mResult?.id ?: RoomManager.lastRoomId
        val context = ActivityManager2.instance().topActivity ?: activity
        AudioRoomNavigator.enterAudioRoom(roomId.toString(), "", context, "悬浮窗")
    }
}

/** The chat of an IM notification that opened the app. */
class ImFromUserTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        val id = MainActivity.imFromUserId ?: return
        UserSession.enterChat(activity, id.toString(), MainActivity.imFromUserName)
        MainActivity.imFromUserId = null
        MainActivity.imFromUserName = null
    }
}

class NetworkStatusListener(private val activity: MainActivity) : NetworkUtils.OnNetworkStatusChangedListener {
    override fun onDisconnected() {
        ToastUtils.showToast("网络已断开")
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
    }
}
