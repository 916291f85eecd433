package com.renranex.roar.utils

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.TeamFightAttackAnimTask
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.ui.live.fragment.LiveRoomMicSeatListFragmentV2

/** The team fight's tick: every TIME_UPDATE_INTERVAL_MILLS the seats' animation queues move on. */
internal class TeamFightHandler : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        if (msg.what == AudioPlayerHolder.TIMER_UPDATE_MSG) {
            AudioPlayerHolder.timerAction()
            sendEmptyMessageDelayed(AudioPlayerHolder.TIMER_UPDATE_MSG, AudioPlayerHolder.TIME_UPDATE_INTERVAL_MILLS.toLong())
        }
    }
}

/** The weapon attacks of both teams, played one after the other on the fight's attack view. */
internal object TeamFightAnimQueue : SVGAParser.ParseCompletion, SVGACallback {
    private var view: SVGAImageView? = null
    private val tasks = mutableListOf<TeamFightAttackAnimTask>()

    fun init(attackView: SVGAImageView) {
        view = attackView
        attackView.callback = this
    }

    fun addTask(task: TeamFightAttackAnimTask) {
        if (task.svgaPath.isEmpty()) return
        tasks.add(task)
        if (tasks.size == 1) playHead()
    }

    private fun playHead() {
        val head = tasks.firstOrNull() ?: return
        head.playing = true
        SvgaParserHolder.getParser().decodeFromAssets(head.svgaPath, this)
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        view?.apply {
            visibility = View.VISIBLE
            // The blue team attacks from the right: its weapon is mirrored.
            scaleX = if (tasks.firstOrNull()?.team == "BLUE") -1f else 1f
            setImageDrawable(SVGADrawable(videoItem))
            loops = 1
            startAnimation()
        } ?: onFinished()
    }

    override fun onError() {
        onFinished()
    }

    override fun onPause() {
    }

    override fun onFinished() {
        if (tasks.isNotEmpty()) tasks.removeAt(0)
        if (tasks.isEmpty()) view?.visibility = View.INVISIBLE else playHead()
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    fun release() {
        tasks.clear()
        view?.callback = null
        view = null
    }
}

/** 游戏结束 / 加时: the room info is loaded again and the fight's views follow it. */
internal class RoomInfoCallback : RoomInfoLoader.RoomInfoLoadCallback {
    override fun onLoadSuccess(result: LiveRoomInfoResult) {
        RoomManager.setLiveRoomInfo(result)
        AudioPlayerHolder.updateViews(false)
    }
}

/** The countdown from freshly loaded room info (left_time in ms). */
internal class RoomInfoRefreshCallback(private val downTimeView: TextView?) : RoomInfoLoader.RoomInfoLoadCallback {
    override fun onLoadSuccess(result: LiveRoomInfoResult) {
        AudioPlayerHolder.handleDownTimer((result.roomGameData?.data?.left_time ?: 0L) / 1000, downTimeView)
    }
}

/** 军团升级: the level-up animation plays on the team's weapon, which then shows the new level. */
internal class ArmLevelAnimCallback(private val view: SVGAImageView?, private val level: Int) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        view ?: return
        view.setImageDrawable(SVGADrawable(videoItem))
        view.loops = 1
        view.callback = ArmLevelShownCallback(view, level)
        view.startAnimation()
    }

    override fun onError() {
        view?.setImageResource(AudioPlayerHolder.resids[level.coerceIn(0, 8)])
    }
}

internal class ArmLevelShownCallback(private val view: SVGAImageView, private val level: Int) : SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
        view.callback = null
        view.setImageResource(AudioPlayerHolder.resids[level.coerceIn(0, 8)])
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}

/** An attack on a seat whose queue was just dropped, tried again once its animation stopped. */
internal class AttackRetryRunnable(
    private val seat: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder,
    private val scoreChange: com.renranex.roar.entity.Message.TeamFightScoreChange
) : Runnable {
    override fun run() {
        AudioPlayerHolder.playAttackAnim(seat, scoreChange)
    }
}

/** 治疗: the seat gets a queue holding the treatment, played on its next tick. */
internal class TreatmentRunnable(
    private val seat: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder,
    private val task: TeamFightAttackAnimTask
) : Runnable {
    override fun run() {
        seat.teamFightSvga.tag = mutableListOf(task)
    }
}

/** A seat's looping task (harmed, dead): it plays until the tick has used up its time. */
internal open class LoopAssetCallback(private val task: TeamFightAttackAnimTask, private val view: SVGAImageView) :
    SVGAParser.ParseCompletion {
    open val playLoops = 0

    override fun onComplete(videoItem: SVGAVideoEntity) {
        task.playing = true
        view.visibility = View.VISIBLE
        view.setImageDrawable(SVGADrawable(videoItem))
        view.loops = playLoops
        view.startAnimation()
    }

    override fun onError() {
        task.playing = true
    }
}

internal class LoopUrlCallback(task: TeamFightAttackAnimTask, view: SVGAImageView) : LoopAssetCallback(task, view)

/** A seat's one-off task (treatment, attack): played once, then the seat's queue moves on. */
internal open class OnceAssetCallback(private val task: TeamFightAttackAnimTask, private val view: SVGAImageView) :
    LoopAssetCallback(task, view), SVGACallback {
    override val playLoops = 1

    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.callback = this
        super.onComplete(videoItem)
    }

    override fun onPause() {
    }

    override fun onFinished() {
        view.callback = null
        view.visibility = View.INVISIBLE
        task.leftTime = 0
        task.loop = -1
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}

internal class OnceUrlCallback(task: TeamFightAttackAnimTask, view: SVGAImageView) : OnceAssetCallback(task, view)

/** The countdown of the fight, "mm:ss". */
internal class HarmTimer(private val view: TextView, private val seconds: Long, millis: Long, interval: Long) :
    CountDownTimer(millis, interval) {
    override fun onTick(millisUntilFinished: Long) {
        show(minOf(seconds, millisUntilFinished / 1000))
    }

    override fun onFinish() {
        show(0)
    }

    private fun show(left: Long) {
        view.text = String.format("%02d:%02d", left / 60, left % 60)
    }
}

/** 军团详情 */
internal object TeamDetailClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AudioPlayerHolder.showTeamFightDetail()
    }
}

/** The host's "上麦申请 n": the list of users asking for a seat. */
internal object ApplyMicClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        TeamFightDialogHelper.showApplyMicManagerDialog(v.context)
    }
}

/** A score change named a new MVP: a second later the seats move the MVP tag. */
internal object MvpDelayRunnable : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_MVP_UPDATE)
    }
}
