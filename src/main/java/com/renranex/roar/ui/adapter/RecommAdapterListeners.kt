package com.renranex.roar.ui.adapter

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.entity.RoomData
import com.renranex.roar.entity.SectionTitleData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.PreEnterRoomResult
import com.renranex.roar.ui.activity.LoveWallActivity
import com.renranex.roar.ui.activity.RankActivity
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.ui.dialog.LoveMatchBottomDlg
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback

/**
 * "查看更多" of a section title: opens the section's more-rooms list.
 */
internal class SectionSubTitleClickListener(private val adapter: RecommAdapter, private val data: SectionTitleData) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        adapter.onClickMoreBtn(data)
    }
}

/**
 * The new-user banner: enters its room.
 */
internal class RoomCardClickListener(private val room: RoomData) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        AudioRoomNavigator.enterAudioRoom(room.id.toString(), "", v.context, "新用户Banner")
    }
}

/**
 * The rank entry of the feed: opens the leaderboards.
 */
internal class RankClickListener(private val adapter: RecommAdapter) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        v.context.startActivity(Intent(v.context, RankActivity::class.java))
    }
}

/**
 * The love wall card and the love wall button open the love wall.
 */
internal class LoveWallClickListener(private val adapter: RecommAdapter) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        v.context.startActivity(Intent(v.context, LoveWallActivity::class.java))
    }
}

internal class LoveWallButtonListener(private val adapter: RecommAdapter) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        v.context.startActivity(Intent(v.context, LoveWallActivity::class.java))
    }
}

/**
 * The love match button asks the server for the users waiting to be matched and shows them in the
 * love match dialog; the card asks its owner for that dialog.
 */
internal object LoveMatchButtonListener : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val activity = v.context as? FragmentActivity ?: return
        ApiRepository.getLoveMatchUsers(UserSession.accessToken).enqueue(object : ApiCallback<LoveMatchData>() {
            override fun onSuccess(result: LoveMatchData) {
                if (!activity.isFinishing) LoveMatchBottomDlg.showDlg(activity.supportFragmentManager, result, false)
            }
        })
    }
}

internal class LoveMatchClickListener(private val data: LoveMatchData) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SHOW_MATCH_DIALOG, data)
    }
}

/**
 * Hides the love match card's default avatars once the carousel has started.
 */
internal class HideLayoutRunnable(private val view: View?) : Runnable {
    override fun run() {
        view?.visibility = View.GONE
    }
}

/**
 * A "ROOM_CORNER" banner asked the server for a random room: it is entered.
 */
internal class RandomRoomCallback(private val adapter: RecommAdapter, private val position: Int) : ApiCallback<PreEnterRoomResult>() {
    override fun onSuccess(result: PreEnterRoomResult) {
        AudioRoomNavigator.enterAudioRoom(result.room_id.toString(), "", RoarBaseApplication.getApplication(), "Banner")
    }

    override fun onFail(code: Int) {
        ToastUtils.showToast("暂无可进入的房间")
    }
}
