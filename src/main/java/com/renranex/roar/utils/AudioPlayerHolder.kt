/*
 * Runs the team-fight panel of a live room: it fills the shared header from the room result cached
 * in RoomManager, answers team-fight events as an IssueObserver, and keeps an animation queue for
 * each seat. A seat's queue is a MutableList of TeamFightAttackAnimTask held in its teamFightSvga
 * tag. The attack, harm, transfer, treatment and death handlers write that list, and timerAction
 * reads only its head to start, count down and drop effects. A null tag means the seat has no
 * effect. setView must come first: it resets through release, subscribes, draws the header and
 * posts TIMER_UPDATE_MSG. Score changes also write back into the cached scores and levels.
 */
package com.renranex.roar.utils

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.lzyzsd.circleprogress.ArcProgress
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.config.ServerUrls
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.entity.TeamFightAttackAnimTask
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.ui.live.fragment.LiveRoomMicSeatListFragmentV2
import com.renranex.roar.widget.roundview.RoundTextView
import java.lang.ref.WeakReference
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object all of this state is one instance for the process, so a second call to
 * setView resets the registrations, seat list and timer that the first panel relied on.
 */
object AudioPlayerHolder : IssueObserver {
    /** This object, for Java callers that write `AudioPlayerHolder.instance`. */
    @JvmField
    val instance: AudioPlayerHolder = this

    /**
     * Root of the team-fight panel; every header lookup calls findViewById on it, so once release
     * clears it or the view is collected those lookups give null and the safe calls skip the
     * updates.
     */
    var weakView: WeakReference<View>? = null
    var isStart: Boolean = false
    /**
     * Seat holders that timerAction walks, added by addChatInfoSeatView and emptied by
     * clearChatInfoSeatView and release. Entries whose holder was collected are skipped but stay
     * in the list, and a holder added twice is processed twice on each pass.
     */
    var listView: MutableList<WeakReference<LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder>> = mutableListOf()
    //倒计时定时器
    private var timer: CountDownTimer? = null
    /**
     * Milliseconds subtracted from a playing looping task's leftTime on each timerAction call, so
     * the shown countdown keeps to the clock only if timerAction runs once per this interval.
     */
    val TIME_UPDATE_INTERVAL_MILLS = 500
    /**
     * Message code that setView posts, empty, to mHandler once the views and queues are set up.
     */
    val TIMER_UPDATE_MSG = 256
    /**
     * Weapon images by army level: index 0 to 8 is level 0 to 8, and updateViews indexes this list
     * with armLevel directly, so armLevel has to stay in that range.
     */
    val resids = listOf(
            R.drawable.group_pk_weapon_lv0,
            R.drawable.group_pk_weapon_lv1,
            R.drawable.group_pk_weapon_lv2,
            R.drawable.group_pk_weapon_lv3,
            R.drawable.group_pk_weapon_lv4,
            R.drawable.group_pk_weapon_lv5,
            R.drawable.group_pk_weapon_lv6,
            R.drawable.group_pk_weapon_lv7,
            R.drawable.group_pk_weapon_lv8
    )
    /**
     * Attack effects for levels 1 to 8; playAttackAnim reads index now_level - 1, so level 1 maps
     * to the first entry and a level outside 1..8 gets an empty path.
     */
    val weaponSvgaPath = listOf(
            "svga/team_group_battle_weapon_lv1.svga",
            "svga/team_group_battle_weapon_lv2.svga",
            "svga/team_group_battle_weapon_lv3.svga",
            "svga/team_group_battle_weapon_lv4.svga",
            "svga/team_group_battle_weapon_lv5.svga",
            "svga/team_group_battle_weapon_lv6.svga",
            "svga/team_group_battle_weapon_lv7.svga",
            "svga/team_group_battle_weapon_lv8.svga"
    )
    /**
     * release removes every pending callback and message on this handler, and setView posts
     * TIMER_UPDATE_MSG to it.
     */
    var mHandler: Handler? = TeamFightHandler()

    private fun getRoomInfoAndUpdateView() {
        // Reloads the current room from RoomManager's id and password and hands the result to
        // RoomInfoCallback; game over and a changed fight time both end up here.
        val roomId = RoomManager.currRoomID.toString()
        RoomInfoLoader.getCurrentRoomInfo(roomId, RoomManager.roomPass, RoomInfoCallback())
    }

    /**
     * 启动倒计时，小于0秒表示不需要处理
     */
    internal fun handleDownTimer(leftTime: Long, downTimeView: TextView?) {
        // A leftTime of 0 still starts a timer, whose length argument then becomes 500; only a
        // negative value or a missing view skips it.
        if (leftTime >= 0) {
            if (downTimeView != null) {
                startTimer(leftTime, downTimeView)
            }
        }
    }



    //加入受伤循环动画任务(loop = -1)，已存在则只更新剩余时间
    private fun onTeamFightHarmed(teamPkSeatView: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder, leftTime: Int) {
        // When the queue already holds a harmed task, only its leftTime is refreshed, so a running
        // loop keeps going toward the new end. Otherwise a looping harmed task is appended behind
        // whatever is queued, and because timerAction only reads the head it waits until the head
        // is removed. The cast expects that a non-null tag is always this list.
        if (teamPkSeatView.teamFightSvga?.tag != null) {
            val queue = teamPkSeatView.teamFightSvga?.tag as MutableList<TeamFightAttackAnimTask>
            val task = queue.firstOrNull { it.svgaPath == "svga/team_fight_harmed.svga" }
            if (task != null) {
                task.leftTime = leftTime
                return
            }
            // user_game_status 1 makes timerAction show the countdown number, loop -1 makes the
            // task a timed loop, and playing false lets timerAction start it.
            val animTask = TeamFightAttackAnimTask().apply {
                user_game_status = 1
                this.leftTime = leftTime
                this.loop = -1
                this.svgaPath = "svga/team_fight_harmed.svga"
                playing = false
            }
            queue.add(animTask)
        } else {
            // With no queue yet, a new list goes into the tag before the task is added, so the
            // next timerAction pass finds it.
            val queue = mutableListOf<TeamFightAttackAnimTask>()
            teamPkSeatView.teamFightSvga?.tag = queue

            val animTask = TeamFightAttackAnimTask().apply {
                user_game_status = 1
                this.leftTime = leftTime
                this.loop = -1
                this.svgaPath = "svga/team_fight_harmed.svga"
                playing = false
            }
            queue.add(animTask)
        }
    }

    /**
     * 生命转移
     */
    private fun onTransferd(teamPkSeatView: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder, leftTime: Int) {
        // Works like onTeamFightHarmed, except that a new harmed task replaces everything queued
        // instead of waiting behind it, so the receiving seat's countdown starts on the next pass.
        if (teamPkSeatView.teamFightSvga?.tag != null) {
            val queue = teamPkSeatView.teamFightSvga?.tag as MutableList<TeamFightAttackAnimTask>
            val task = queue.firstOrNull { it.svgaPath == "svga/team_fight_harmed.svga" }
            if (task != null) {
                task.leftTime = leftTime
                return
            }
            val animTask = TeamFightAttackAnimTask().apply {
                user_game_status = 1
                this.leftTime = leftTime
                this.loop = -1
                this.svgaPath = "svga/team_fight_harmed.svga"
                playing = false
            }
            // Clearing first puts the harmed task at the head, where timerAction will start it.
            queue.clear()
            queue.add(animTask)
        } else {
            val queue = mutableListOf<TeamFightAttackAnimTask>()
            teamPkSeatView.teamFightSvga?.tag = queue

            val animTask = TeamFightAttackAnimTask().apply {
                user_game_status = 1
                this.leftTime = leftTime
                this.loop = -1
                this.svgaPath = "svga/team_fight_harmed.svga"
                playing = false
            }
            queue.add(animTask)
        }
    }

    /***
     * 军团升级动画
     * level 等级
     * svgaImageView 副图
     */
    private fun playArmLevelUpdateAnim(level: Int, svgaImageView: SVGAImageView?) {
        // Level 3, for example, decodes svga/team_fight_lv3.svga from assets; ArmLevelAnimCallback
        // gets the target image view and the level together with the decoded result.
        val svgaPath = "svga/team_fight_lv$level.svga"
        SvgaParserHolder.getParser().decodeFromAssets(svgaPath, ArmLevelAnimCallback(svgaImageView, level))
    }

    internal fun playAttackAnim(teamPkSeatView: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder, teamScoreChange: Message.TeamFightScoreChange) {
        // A seat with no queue gets an empty one, and the weapon effect goes to the shared
        // TeamFightAnimQueue, not into the seat's queue. A seat that already has a queue has it
        // dropped, and the same seat and score change go to AttackRetryRunnable 700 ms later on
        // the seat's view.
        if (teamPkSeatView.teamFightSvga.tag == null) {
            LogUtils.i("xxxbb", "playAttackAnim() teamPkSeatView.svgaAttackView.tag == null")
            teamPkSeatView.teamFightSvga.tag = mutableListOf<TeamFightAttackAnimTask>()
            val animTask = TeamFightAttackAnimTask().apply {
                playing = false
                // Example: now_level 3 gives index 2 and svga/team_group_battle_weapon_lv3.svga,
                // while now_level 0 or 9 falls outside 0..7 and leaves the path empty.
                val s = teamScoreChange.mData.now_level - 1
                svgaPath = if (s < 0 || s > 7) "" else weaponSvgaPath[s]
                loop = 1
                leftTime = 0
                team = teamScoreChange.mData.team
            }
            TeamFightAnimQueue.addTask(animTask)
        } else {
            LogUtils.i("xxxbb", "playAttackAnim() teamPkSeatView.svgaAttackView.tag != null")
            // Nulling the tag makes the next timerAction pass stop and hide this seat's effect. It
            // also means the harmed task that onTeamFightAttack adds right after this call starts
            // a fresh queue.
            teamPkSeatView.teamFightSvga.tag = null
            teamPkSeatView.teamFightSvga.postDelayed(AttackRetryRunnable(teamPkSeatView, teamScoreChange), 700)
        }
    }

    fun playTreamentAnim(teamPkSeatView: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder) {
        // A seat without a queue gets no treatment effect. Otherwise its queue is dropped at once
        // and the one-shot treat task goes to TreatmentRunnable after 700 ms. If that task later
        // heads a seat queue, timerAction plays it on teamSvga instead of teamFightSvga.
        if (teamPkSeatView.teamFightSvga.tag != null) {
            val animTask = TeamFightAttackAnimTask().apply {
                playing = false
                svgaPath = "svga/team_fight_treat.svga"
                loop = 1
                leftTime = 0
            }
            teamPkSeatView.teamFightSvga.tag = null
            teamPkSeatView.teamFightSvga.postDelayed(TreatmentRunnable(teamPkSeatView, animTask), 700)
        }
    }

    private fun playLoopAnim(task: TeamFightAttackAnimTask, teamSvgaAttackView: SVGAImageView) {
        // Paths starting with http are decoded from the network as a URL and any other path from
        // the app's assets; each callback gets the task and the target view.
        if (task.svgaPath.startsWith("http")) {
            SvgaParserHolder.getParser().decodeFromURL(URL(task.svgaPath), LoopUrlCallback(task, teamSvgaAttackView))
        } else {
            SvgaParserHolder.getParser().decodeFromAssets(task.svgaPath, LoopAssetCallback(task, teamSvgaAttackView))
        }
    }
    private fun playOnceAnim(task:TeamFightAttackAnimTask, teamSvgaAttackView: SVGAImageView) {
        // Same routing as playLoopAnim, with the once callbacks that timerAction uses for loop ==
        // 1 tasks.
        if (task.svgaPath.startsWith("http")) {
            SvgaParserHolder.getParser().decodeFromURL(URL(task.svgaPath), OnceUrlCallback(task, teamSvgaAttackView))

        } else {
            SvgaParserHolder.getParser().decodeFromAssets(task.svgaPath, OnceAssetCallback(task, teamSvgaAttackView))
        }

    }

    /**
     * 显示队职详情
     */
    internal fun showTeamFightDetail() {
        // The JSON goes out as a string under ISSUE_OPEN_HIBRID_WINDOW, carrying the group battle
        // description URL and a height of 1. If put throws a JSONException, the exception is only
        // printed and nothing is sent.
        try {
            JSONObject().apply {
                put("url", ServerUrls.getGroupBattleDescUrl())
                put("height", 1)
            }.also {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_OPEN_HIBRID_WINDOW, it.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun startTimer(timerValue: Long, downView: TextView) {
        // Cancelling first keeps one countdown at a time. timerValue is in seconds and is turned
        // into milliseconds plus 500, so 60 gives 60500, with 1000 as the last argument.
        timer?.cancel()
        timer = HarmTimer(downView, timerValue, timerValue * 1000 + 500, 1000)
        timer?.start()
    }


    //遍历列表中的数据逐一进行播放
    internal fun timerAction() {
        // Each pass looks only at the head of each seat's queue. A one-shot head that is not yet
        // playing is started. A looping head that is not yet playing is started only while its
        // leftTime is positive. A playing looping head loses TIME_UPDATE_INTERVAL_MILLS and is
        // removed once it reaches 0. A head in any other state, such as a playing one-shot, is
        // left alone here.
        for (seatViewWaf in listView) {
            val seatView = seatViewWaf.get()
            if (seatView != null) {
                // A seat whose mic index label is hidden has its queue dropped, so the else branch
                // below stops and hides its effect in this same pass.
                if (seatView.micIndexTv.visibility != View.VISIBLE) {
                    seatView.teamFightSvga?.tag = null
                }
                if (seatView.teamFightSvga?.tag != null) {
                    val taskQueue = seatView.teamFightSvga?.tag as? MutableList<TeamFightAttackAnimTask>
                    // An empty queue leaves the view as it is; only a null tag hides it.
                    if (taskQueue != null && taskQueue.isNotEmpty()) {
                        val head = taskQueue[0]
                        if (head.loop == 1 && head.playing == false) {//只播放一次
                            // The treatment effect plays on teamSvga and every other one-shot
                            // plays on teamFightSvga; the countdown stays hidden while it plays.
                            if (head.svgaPath == "svga/team_fight_treat.svga") {
                                playOnceAnim(head, seatView.teamSvga)
                            } else {
                                playOnceAnim(head, seatView.teamFightSvga)
                            }
                            seatView.downTimeTv.visibility = View.GONE
                            continue
                        }
                        if (head.loop == -1 && head.playing == false) {//循环播放
                            // A looping head with no time left is neither started nor removed by
                            // this pass.
                            if (head.leftTime > 0) {
                                playLoopAnim(head, seatView.teamFightSvga)
                                if (head.user_game_status == 1) {
                                    seatView.downTimeTv?.visibility = View.VISIBLE
                                }
                            }
                            continue
                        }
                        if (head.loop == -1 && head.playing == true) {//循环播放中，更新剩余时间
                            // Example: a playing harmed task with leftTime 3000 shows 2, 2, 1, 1,
                            // 0 over five passes. On the sixth it reaches 0, shows 0 and is
                            // removed, and its effect is hidden. Integer division truncates, so
                            // 2500 ms shows as 2.
                            val leftTime = head.leftTime - TIME_UPDATE_INTERVAL_MILLS
                            head.leftTime = leftTime
                            val leftTimeInSeconds = leftTime / 1000
                            // Only user_game_status 1 shows the number; the dead task carries 2,
                            // so its countdown stays hidden.
                            if (head.user_game_status == 1) {
                                seatView.downTimeTv?.visibility = View.VISIBLE
                                seatView.downTimeTv?.text = leftTimeInSeconds.toString()
                            } else {
                                seatView.downTimeTv?.visibility = View.GONE
                                seatView.downTimeTv?.text = ""
                            }
                            if (head.leftTime <= 0) {
                                seatView.teamFightSvga?.stopAnimation()
                                seatView.teamFightSvga?.visibility = View.INVISIBLE
                                seatView.downTimeTv?.visibility = View.GONE
                                seatView.downTimeTv?.text = ""
                                // Removing the head lets the next queued task become the head on
                                // the following pass.
                                taskQueue.remove(head)
                            }
                        }
                    }
                } else {
                    // With no queue the seat shows neither an effect nor a countdown.
                    seatView.teamFightSvga?.stopAnimation()
                    seatView.teamFightSvga?.visibility = View.INVISIBLE
                    seatView.downTimeTv?.visibility = View.GONE
                    seatView.downTimeTv?.text = ""
                }
            }
        }
    }

    fun stopTimer() {
        // Nulling after cancel makes a later startTimer or stopTimer skip the old timer.
        timer?.cancel()
        timer = null
    }

    internal fun updateViews(needGetRoomInfo : Boolean) {
        // Every lookup goes through weakView, so after release or after the panel is collected all
        // of these are null and the safe calls below change nothing.
        val groupPKVsRed = weakView?.get()?.findViewById<SVGAImageView>(R.id.groupPKVsRed)
        val groupPKVsBlue = weakView?.get()?.findViewById<SVGAImageView>(R.id.groupPKVsBlue)
        val leftProgressTv = weakView?.get()?.findViewById<TextView>(R.id.leftProgressTv)
        val rightProgressTv = weakView?.get()?.findViewById<TextView>(R.id.rightProgressTv)
        val teamFightState = weakView?.get()?.findViewById<TextView>(R.id.teamFightState)
        val teamDetail = weakView?.get()?.findViewById<View>(R.id.teamDetail)
        val teamDetailPadding = weakView?.get()?.findViewById<View>(R.id.teamDetailPading)
        val groupPKVsRedProgress = weakView?.get()?.findViewById<ArcProgress>(R.id.groupPKVsRedProgress)
        val groupPKVsBlueProgress = weakView?.get()?.findViewById<ArcProgress>(R.id.groupPKVsBlueProgress)
        val teamFightRedLevel = weakView?.get()?.findViewById<TextView>(R.id.teamFightRedLevel)
        val teamFightBlueLevel = weakView?.get()?.findViewById<TextView>(R.id.teamFightBlueLevel)
        val pkRrogressDivider = weakView?.get()?.findViewById<SVGAImageView>(R.id.pkRrogressDivider)
        val pkProgressLeft = weakView?.get()?.findViewById<RoundTextView>(R.id.leftProgress)
        val pkProgressRight = weakView?.get()?.findViewById<RoundTextView>(R.id.rightProgress)
        val applyMicCount = weakView?.get()?.findViewById<TextView>(R.id.applyMicCount)

        MagicEffectHelper.helper.showSvgaFromAssert(pkRrogressDivider, "svga/team_fight_progress_divide.svga", -1)

        // The red image is mirrored by default and is un-mirrored only for the result images at
        // status 2. Any status other than 1 or 2 leaves both images untouched apart from this
        // mirror.
        groupPKVsRed?.scaleX = -1f
        if (RoomManager.mResult?.roomGameData?.data?.status == 1) {//军团PK进行中
            // armLevel indexes resids directly, and a missing team or level counts as 0.
            groupPKVsRed?.setImageResource(resids[RoomManager.mResult?.roomGameData?.data?.redTeam?.armLevel ?: 0])
            groupPKVsBlue?.setImageResource(resids[RoomManager.mResult?.roomGameData?.data?.blueTeam?.armLevel ?: 0])
            // Only the host sees the request label. The count is also stored in its tag, where the
            // apply-mic branches of onDataChanged read and update it.
            if ((RoomManager.mResult?.roomGameData?.data?.waitUserCnt ?: 0) > 0 &&  RoomManager.isHoster(UserSession.userId)) {//是主持并且有上麦申请
                applyMicCount?.visibility = View.VISIBLE
                applyMicCount?.text = "上麦申请 ${RoomManager.mResult?.roomGameData?.data?.waitUserCnt ?: 0}"
                applyMicCount?.tag = RoomManager.mResult?.roomGameData?.data?.waitUserCnt ?: 0
            } else {
                applyMicCount?.visibility = View.GONE
            }
        } else {//军团PK未在进行中
            if (RoomManager.mResult?.roomGameData?.data?.status == 2) {//PK结束
                val left = RoomManager.mResult?.roomGameData?.data?.redTeam?.score ?: 0
                val right = RoomManager.mResult?.roomGameData?.data?.blueTeam?.score ?: 0
                // Example: red 120 against blue 80 shows victory on red and failure on blue; equal
                // scores, including both missing as 0, show a draw on both sides.
                if (left > right) {//RED 胜利了 BLUE 失败了
                    groupPKVsRed?.scaleX = 1f
                    groupPKVsRed?.setImageResource(R.drawable.team_fight_victory)//胜利
                    groupPKVsBlue?.setImageResource(R.drawable.team_fight_failure)//失败
                } else if (left < right) {//RED 失败了 BLUE 胜利了
                    groupPKVsRed?.scaleX = 1f
                    groupPKVsRed?.setImageResource(R.drawable.team_fight_failure)//失败
                    groupPKVsBlue?.setImageResource(R.drawable.team_fight_victory)//胜利
                } else {
                    groupPKVsRed?.scaleX = 1f
                    groupPKVsRed?.setImageResource(R.drawable.team_fight_draw)//平局
                    groupPKVsBlue?.setImageResource(R.drawable.team_fight_draw)//平局
                }

            }
        }


        teamDetail?.setOnClickListener(TeamDetailClickListener)
        teamDetailPadding?.setOnClickListener(TeamFightDetailClickListener)
        applyMicCount?.setOnClickListener(ApplyMicClickListener)

        // Scores, timer, levels and progress bars are filled only in TEAM_FIGHT play mode;
        // otherwise only the images and listeners above are set.
        if (RoomManager.checkRoomPlayMode("TEAM_FIGHT")) {
            leftProgressTv?.text = "${RoomManager.mResult?.roomGameData?.data?.redTeam?.score ?: 0}"
            rightProgressTv?.text = "${RoomManager.mResult?.roomGameData?.data?.blueTeam?.score ?: 0}"

            // With needGetRoomInfo, the countdown starts from freshly loaded room info through
            // RoomInfoRefreshCallback. Without it, the cached left_time in milliseconds is cut to
            // whole seconds, so 90500 becomes 90 and a missing value becomes 0.
            if(needGetRoomInfo){
                RoomInfoLoader.getCurrentRoomInfo(RoomManager.currRoomID.toString(), RoomManager.roomPass, RoomInfoRefreshCallback(teamFightState))
            }else{
                val timerValue = (RoomManager.mResult?.roomGameData?.data?.left_time ?: 0L) / 1000
                handleDownTimer(timerValue, teamFightState)
            }

            teamFightRedLevel?.text = "Lv${RoomManager.mResult?.roomGameData?.data?.redTeam?.armLevel ?: 0}"
            teamFightBlueLevel?.text = "Lv${RoomManager.mResult?.roomGameData?.data?.blueTeam?.armLevel ?: 0}"
            RoomManager.mResult?.roomGameData?.data?.redTeam?.let {
                // Progress is the share of the level interval already covered: an interval of 1000
                // with distance 250 left gives 75. A zero or negative interval leaves the arc as
                // it was and never divides by 0.
                if (it.level_interval > 0) {
                    //计算升级进度
                    val percent =( it.level_interval - (RoomManager.mResult?.roomGameData?.data?.redTeam?.distance ?: 0)).toFloat() / it.level_interval * 100
                    groupPKVsRedProgress?.progress = percent.toInt()
                }
            }
            RoomManager.mResult?.roomGameData?.data?.blueTeam?.let {
                if (it.level_interval > 0) {
                    //计算升级进度
                    val percent = ( it.level_interval - (RoomManager.mResult?.roomGameData?.data?.blueTeam?.distance ?: 0)).toFloat() / it.level_interval * 100
                    groupPKVsBlueProgress?.progress = percent.toInt()
                }
            }

            val total = (RoomManager.mResult?.roomGameData?.data?.redTeam?.score ?: 0) + (RoomManager.mResult?.roomGameData?.data?.blueTeam?.score ?: 0)
            // When both scores are 0 the split bar is left alone; otherwise red's share goes to
            // the left, so red 30 against blue 10 gives 75 on the 276 dp bar.
            if (total > 0) {
                val leftPercent = (RoomManager.mResult?.roomGameData?.data?.redTeam?.score ?: 0).toFloat() / total * 100
                setPkProgress(pkProgressLeft, pkProgressRight, 276, leftPercent.toInt())
            }

        }
    }

    fun addChatInfoSeatView(view: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder) {
        // Nothing is deduplicated here: the same holder added twice is kept twice.
        listView.add(WeakReference(view))
    }

    fun attackView(teamPkSeatView: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder, prop: LiveRoomInfoResult.AdditionalProp?) {
        // The state comes from the seat's chat info: 0 drops the queue, 1 starts or extends the
        // harmed countdown, and 2 marks the seat dead. Any other value, or a missing one, changes
        // nothing.
        val type = prop?.chat_info?.game_data?.data?.user_game_status
        val name = prop?.chat_info?.nickname
        LogUtils.i("xxxbb", "attackView , name=${name},user_game_status=$type")
        when (type) {
            0 -> {//关闭
                teamPkSeatView.teamFightSvga?.tag = null
            }
            1 -> {//硬直状态
                LogUtils.i("xxxbb", "attackView , name=${name},user_game_status ==== 1")
                // Same steps as onTransferd, using the seat's injury_left_time (0 when missing) as
                // the time left: an existing harmed task only gets its time updated, while a new
                // one replaces the whole queue.
                if (teamPkSeatView.teamFightSvga?.tag != null) {
                    val queue = teamPkSeatView.teamFightSvga?.tag as MutableList<TeamFightAttackAnimTask>
                    val task = queue.firstOrNull { it.svgaPath == "svga/team_fight_harmed.svga" }
                    if (task != null) {
                        task.leftTime = prop?.chat_info?.game_data?.data?.injury_left_time ?: 0
                        return
                    }
                    val animTask = TeamFightAttackAnimTask().apply {
                        user_game_status = 1
                        leftTime =  prop?.chat_info?.game_data?.data?.injury_left_time ?: 0
                        loop = -1
                        svgaPath = "svga/team_fight_harmed.svga"
                        playing = false
                    }
                    queue.clear()
                    queue.add(animTask)
                } else {
                    val queue = mutableListOf<TeamFightAttackAnimTask>()
                    teamPkSeatView.teamFightSvga?.tag = queue
                    val animTask = TeamFightAttackAnimTask().apply {
                        user_game_status = 1
                        leftTime =  prop?.chat_info?.game_data?.data?.injury_left_time ?: 0
                        loop = -1
                        svgaPath = "svga/team_fight_harmed.svga"
                        playing = false
                    }
                    queue.add(animTask)
                }
            }
            2 -> {//已阵亡
                handleDead(teamPkSeatView, 2)
            }
        }
    }

    fun clearChatInfoSeatView() {
        listView.clear()
    }

    fun handleDead(teamPkSeatView: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder, seatIndex : Int) {
        // teamFightValue is set before any queue work, so setFightValue with a score treats the
        // seat as dead from now on; both callers here pass 2.
        teamPkSeatView.teamFightValue = seatIndex
        if (teamPkSeatView.teamFightSvga?.tag != null) {
            val queue = teamPkSeatView.teamFightSvga?.tag as MutableList<TeamFightAttackAnimTask>
            // A repeated death keeps the existing dead task and only refills its time. 100000000
            // ms takes 200000 passes of 500 ms to run down, which is about 27.8 hours.
            val task = queue.firstOrNull { it.svgaPath == "svga/team_fight_dead.svga" }
            if (task != null) {
                task.leftTime = 100000000
                return
            }
            val animTask = TeamFightAttackAnimTask().apply {
                // user_game_status gets the same value, so a value of 2 keeps the countdown number
                // hidden in timerAction.
                user_game_status = seatIndex
                leftTime = 100000000
                loop = -1
                svgaPath = "svga/team_fight_dead.svga"
                playing = false
            }

            // Clearing puts the dead loop at the head, ahead of any harmed task or attack task.
            queue.clear()
            queue.add(animTask)
        } else {
            val queue = mutableListOf<TeamFightAttackAnimTask>()
            teamPkSeatView.teamFightSvga?.tag = queue
            val animTask = TeamFightAttackAnimTask().apply {
                user_game_status = seatIndex
                leftTime = 100000000
                loop = -1
                svgaPath = "svga/team_fight_dead.svga"
                playing = false
            }
            queue.add(animTask)
        }
    }



    override fun onDataChanged(key: IssueKey?, `object`: Any?) {
        when (key) {

            IssueKey.ISSUE_KEY_TEAM_FIGHT_GAMEOVER -> {//游戏结束
                // Dropping every seat's queue makes the next timerAction pass stop and hide all
                // seat effects; the room info is reloaded afterwards.
                for (seatView in listView) {
                    seatView.get()?.teamFightSvga?.tag = null
                }
                getRoomInfoAndUpdateView()

            }
            IssueKey.ISSUE_KEY_TEAM_FIGHT_ADD_FIGHT_TIME -> {//军团结束时间发生了变化
                // The event's payload is not read; the room info is reloaded instead.
                getRoomInfoAndUpdateView()
            }
            IssueKey.ISSUE_KEY_TEAM_FIGHT_TEAM_SCORE_CHANGE -> {//军团积分发生了变化
                // A payload of any other type is ignored.
                val scoreChangeBack = `object` as? Message.TeamFightScoreChange
                if (scoreChangeBack != null) {
                    teamFightTeamsoreChange(scoreChangeBack)
                }
            }

            IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC ->{
                // The count lives in the label's tag: each request adds one to it, starting from 0
                // when the tag is unset. The text updates for everyone, but only the host makes
                // the label visible.
                if (`object` is Message.TeamFightApplyMic) {
                    val applyMicCount = weakView?.get()?.findViewById<TextView>(R.id.applyMicCount)
                    var count = applyMicCount?.tag as? Int ?: 0
                    count += 1
                    applyMicCount?.text = "上麦申请 $count"
                    applyMicCount?.tag = count
                    if (RoomManager.isHoster(UserSession.userId) ) {//是主持
                        applyMicCount?.visibility = View.VISIBLE
                    }
                }
            }

            IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_COUNT_CHANGE -> {
                // Non-hosts ignore count changes. The server's waitUserCnt always replaces the
                // local count, and a count of 0 or less hides the label.
                if (!RoomManager.isHoster(UserSession.userId)) return
                val countChangeBack = `object` as? Message.TeamFightApplyMicCountChange
                if (countChangeBack != null) {
                    val applyMicCount = weakView?.get()?.findViewById<TextView>(R.id.applyMicCount)
                    var count = applyMicCount?.tag as? Int
                    if (count == null || countChangeBack.data.waitUserCnt != count) {//服务器数据为准
                        count = countChangeBack.data.waitUserCnt
                    }
                    applyMicCount?.tag = count
                    if (count > 0) {
                        applyMicCount?.text = "上麦申请 $count"
                        if (RoomManager.isHoster(UserSession.userId) ) {//是主持
                            applyMicCount?.visibility = View.VISIBLE
                        }
                    } else {
                        applyMicCount?.visibility = View.GONE
                    }
                }
            }
            IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_HANDLE_SUCCESS ->{
                // Each handled request lowers the count by one, and at 0 or below it is held at 0
                // and the label is hidden. For example, a tag of 1 drops to 0 and hides the label;
                // an unset tag gives -1, which becomes 0.
                var count = 0
                val applyMicCount = weakView?.get()?.findViewById<TextView>(R.id.applyMicCount)
                count = applyMicCount?.tag as? Int ?: 0
                count -= 1
                if (count > 0) {
                    applyMicCount?.text = "上麦申请 $count"
                } else {
                    count = 0
                    applyMicCount?.visibility = View.GONE
                }
                applyMicCount?.tag = count
            }
            IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_REJECTED ->{
                // Only a toast is shown; no view or count changes.
                ToastUtils.showToast("主持已拒绝了你的申请")
            }
            else -> {
            }
        }
    }

    fun onTeamFightAttack(scoreChange: Message.TeamFightScoreChange, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {
        //展示Svga
        for (attackUserId in scoreChange.mData.attack_user_ids) {
            // UI indexes of 0 or less are skipped, and only seats of type 6 get effects. Each
            // attacker gets the weapon effect first and then a harmed countdown of its own
            // left_time. onTeamFightHarmed works on whatever tag playAttackAnim left behind,
            // either the empty list it just created or null.
            val index = RoomManager.getUIIndexFromUserId(attackUserId.user_id)
            if (index > 0) {
                val seatView = userViewList[index]
                if (seatView != null && seatView?.type == 6) {
                    val teamPkSeatView = seatView as LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder
                    val team = scoreChange.mData.team
                    val level = scoreChange.mData.now_level
                    playAttackAnim(teamPkSeatView, scoreChange)
                    onTeamFightHarmed(teamPkSeatView, attackUserId.left_time)
                }
            }
        }
    }
    fun onTeamFightDead(userKilled: Message.TeamFightUserKilled, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {
        //展示Svga
            val index = RoomManager.getUIIndexFromUserId(userKilled.mData.user_id)
            // Only a seat index above 0 whose seat has type 6 is marked dead.
            if (index > 0) {
                val seatView = userViewList[index]
                if (seatView != null && seatView?.type == 6) {
                    val teamPkSeatView = seatView as LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder
                    handleDead(teamPkSeatView, 2)
                    // This runs after handleDead has set teamFightValue to 2, so the score of 0 is
                    // rendered as "已阵亡" rather than as a number.
                    setFightValue(teamPkSeatView, 0)
                }
            }

    }

    fun onTeamFightTreament(scoreChange: Message.TeamFightScoreChange, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {
        //展示Svga
        for (uid in scoreChange.mData.treatment_user_ids) {
            // Each treated user on a type 6 seat is passed to playTreamentAnim, which does nothing
            // for a seat that has no queue.
            val index = RoomManager.getUIIndexFromUserId(uid)
            if (index > 0) {
                val seatView = userViewList[index]
                if (seatView != null && seatView?.type == 6) {
                    val teamPkSeatView = seatView as LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder
                    playTreamentAnim(teamPkSeatView)
                }
            }
        }
    }
    fun onTeamFightUserNewScore(scoreChange: Message.TeamFightScoreChange, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {
        //展示Svga
        for (uid in scoreChange.mData.team_user_new_score) {
            // Each listed user's new score goes into the seat's value label; a seat already marked
            // dead keeps showing the dead text.
            val index = RoomManager.getUIIndexFromUserId(uid.user_id)
            if (index > 0) {
                val seatView = userViewList[index]
                if (seatView != null && seatView?.type == 6) {
                    val teamPkSeatView = seatView as LiveRoomMicSeatListFragmentV2.UserSeatHolder
                    setFightValue(teamPkSeatView, uid.score)
                }
            }
        }
    }
    fun onTeamFightTransfer(scoreChange: Message.TeamFightScoreChange, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {//生命转移
        for (transfer in scoreChange.mData.transfer_list) {
            // The giving seat's queue is dropped, so its effect is stopped and hidden on the next
            // pass, and the receiving seat gets a harmed countdown of left_time that replaces its
            // queue. Each side is looked up on its own, so a missing seat on one side does not
            // stop the other.
            val index = RoomManager.getUIIndexFromUserId(transfer.from)
            if (index > 0) {
                val seatView = userViewList[index]
                if (seatView != null && seatView?.type == 6) {
                    val teamPkSeatView = seatView as LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder
                    teamPkSeatView.teamFightSvga.tag = null
                }
            }
            val index2 = RoomManager.getUIIndexFromUserId(transfer.to)
            if (index2 > 0) {
                val seatView = userViewList[index2]
                if (seatView != null && seatView?.type == 6) {
                    val teamPkSeatView = seatView as LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder
                    onTransferd(teamPkSeatView, transfer.left_time)
                }
            }
        }
    }


    fun teamFightTeamsoreChange(scoreChange: Message.TeamFightScoreChange) {
        val leftProgressTv = weakView?.get()?.findViewById<TextView>(R.id.leftProgressTv)
        val rightProgressTv = weakView?.get()?.findViewById<TextView>(R.id.rightProgressTv)
        val groupPKVsRed = weakView?.get()?.findViewById<SVGAImageView>(R.id.groupPKVsRed)
        val groupPKVsBlue = weakView?.get()?.findViewById<SVGAImageView>(R.id.groupPKVsBlue)
        val teamFightRedLevel = weakView?.get()?.findViewById<TextView>(R.id.teamFightRedLevel)
        val teamFightBlueLevel = weakView?.get()?.findViewById<TextView>(R.id.teamFightBlueLevel)
        val groupPKVsRedProgress = weakView?.get()?.findViewById<ArcProgress>(R.id.groupPKVsRedProgress)
        val groupPKVsBlueProgress = weakView?.get()?.findViewById<ArcProgress>(R.id.groupPKVsBlueProgress)
        val pkProgressLeft = weakView?.get()?.findViewById<RoundTextView>(R.id.leftProgress)
        val pkProgressRight = weakView?.get()?.findViewById<RoundTextView>(R.id.rightProgress)

        // With an mvp present, MvpDelayRunnable runs one second later on a Handler bound to the
        // calling thread's looper.
        if (scoreChange.mData.mvp != null) {//包含mvp
            Handler().postDelayed(MvpDelayRunnable, 1000)
        }
        // Only RED and BLUE are handled; any other team value changes nothing below.
        when (scoreChange.mData.team) {
            //红队信息数据
            "RED" -> {
                leftProgressTv?.text = "${scoreChange.mData?.now_score ?: 0}"//显示当前的积分数据
                // The new level is compared with the armLevel cached in the room result. A higher
                // level is written back to that cache, and the score is written back below.
                if ((scoreChange.mData?.now_level ?: 0) > (RoomManager.mResult?.roomGameData?.data?.redTeam?.armLevel ?: 0)) {//等级升级
                    playArmLevelUpdateAnim(scoreChange.mData?.now_level ?: 0, groupPKVsRed)
                    teamFightRedLevel?.text = "Lv${scoreChange.mData?.now_level ?: 0}"
                    RoomManager.mResult?.roomGameData?.data?.redTeam?.armLevel = scoreChange.mData?.now_level ?: 0
                }
                //加减进度条的距离 红队
                scoreChange.mData.level_interval.let {
                    if (it > 0) {
                        //计算升级进度
                        val distance =  scoreChange.mData?.distance ?: 0
                        // Example: level_interval 500 with distance 100 gives 80; a zero or
                        // negative interval leaves the arc alone.
                        val percent = ((it - distance).toFloat() / it * 100).toInt()
                        groupPKVsRedProgress?.progress = percent
                        LogUtils.i("xxxxbb", "groupPKVsRedProgress?.progress = $percent, distance=$distance, level_interval=$it")
                    }
                }
                //更新红队信息数据
                RoomManager.mResult?.roomGameData?.data?.redTeam?.score = (scoreChange.mData?.now_score ?: 0)
                // p is red's new score and total adds the cached blue score. When both are 0,
                // 0f/0f is NaN and toInt() gives 0, so the left bar drops to its 23 dp minimum.
                val p = (scoreChange.mData?.now_score ?: 0).toFloat() //当前红队积分
                val total = p + (RoomManager.mResult?.roomGameData?.data?.blueTeam?.score ?: 0)//总积分
                setPkProgress(pkProgressLeft, pkProgressRight, 276, (p / total * 100).toInt())

                // The same scoreChange is broadcast again under a separate key for each non-empty
                // list; setView does not subscribe this object to any of these keys.
                if (scoreChange.mData.attack_user_ids.isNotEmpty()) {//处理攻击指令
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_ATTACK_USER_IDS, scoreChange)
                }
                if (scoreChange.mData.transfer_list.isNotEmpty()) {//生命转移数据
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_TRANSFER_USER_IDS, scoreChange)
                }
                if (scoreChange.mData.treatment_user_ids.isNotEmpty()) {//治愈数据
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_TREAMENT_USER_IDS, scoreChange)
                }
                if (scoreChange.mData.team_user_new_score.isNotEmpty()) {//玩家新的积分
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_TEAM_USER_NEW_SCORE, scoreChange)
                }
            }
            //蓝队信息数据
            "BLUE" -> {
                rightProgressTv?.text = "${scoreChange.mData?.now_score ?: 0}"//显示当前的积分数据

                // Same level check as for red: the level is raised only when now_level beats the
                // cached blue armLevel, and the cache is updated with it.
                if ((scoreChange.mData?.now_level ?: 0) > (RoomManager.mResult?.roomGameData?.data?.blueTeam?.armLevel ?: 0)) {//等级升级
                    playArmLevelUpdateAnim(scoreChange.mData?.now_level ?: 0, groupPKVsBlue)
                    teamFightBlueLevel?.text = "Lv${scoreChange.mData?.now_level ?: 0}"
                    RoomManager.mResult?.roomGameData?.data?.blueTeam?.armLevel = scoreChange.mData?.now_level ?: 0
                }
                //加减进度条的距离 蓝队
                scoreChange.mData.level_interval.let {
                    if (it > 0) {
                        //计算升级进度
                        val distance = scoreChange.mData?.distance ?: 0
                        val percent = ((it - distance).toFloat() / it * 100).toInt()
                        groupPKVsBlueProgress?.progress = percent
                        LogUtils.i("xxxxbb", "groupPKVsBlueProgress?.progress = $percent, distance=$distance, level_interval=$it")
                    }
                }
                //更新蓝队信息数据
                RoomManager.mResult?.roomGameData?.data?.blueTeam?.score = (scoreChange.mData?.now_score ?: 0)

                // The split is always red's share of the total, so the left bar stays red's even
                // when blue scores: a cached red 30 with blue's new 90 gives 25.
                val p = (RoomManager.mResult?.roomGameData?.data?.redTeam?.score ?: 0).toFloat() //当前红队积分
                val total = (scoreChange.mData?.now_score ?: 0) + (RoomManager.mResult?.roomGameData?.data?.redTeam?.score ?: 0)//总积分
                setPkProgress(pkProgressLeft, pkProgressRight, 276, (p / total * 100).toInt())

                if (scoreChange.mData.attack_user_ids.isNotEmpty()) {//处理攻击指令
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_ATTACK_USER_IDS, scoreChange)
                }
                if (scoreChange.mData.transfer_list.isNotEmpty()) {//生命转移数据
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_TRANSFER_USER_IDS, scoreChange)
                }
                if (scoreChange.mData.treatment_user_ids.isNotEmpty()) {//治愈数据
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_TREAMENT_USER_IDS, scoreChange)
                }
                if (scoreChange.mData.team_user_new_score.isNotEmpty()) {//玩家新的积分
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_TEAM_USER_NEW_SCORE, scoreChange)
                }
            }
        }

    }
    fun release() {
        // Cancels the countdown, forgets the panel and seats, unregisters from every key, clears
        // the shared animation queue and removes everything pending on mHandler, so nothing queued
        // there reaches the old panel.
        stopTimer()
        weakView = null
        isStart = false
        clearChatInfoSeatView()
        ObserverCenter.getInstance().removeObserver(this)
        TeamFightAnimQueue.release()
        mHandler?.removeCallbacksAndMessages(null)
    }

    fun setFightValue(baseSeatView: LiveRoomMicSeatListFragmentV2.BaseSeatHolder, profile: LiveRoomInfoResult.AdditionalProp.ChatInfo?) {
        // coinsTv exists only on UserSeatHolder; any other holder gives a null view, and the calls
        // below then do nothing.
        val view = (baseSeatView as? LiveRoomMicSeatListFragmentV2.UserSeatHolder)?.coinsTv
        // Type 6 is the team-fight seat. user_game_status 2 shows the dead text at 7 sp in white
        // with no icon; otherwise the seat shows the team-fight icon and the game score at 10 sp
        // in the gold color, with 0 when the score is missing. Other seat types show the heart
        // icon and the coin count in white.
        if (baseSeatView?.type == 6) {//军团模式

            if(profile?.game_data?.data?.user_game_status == 2){//已阵亡
                val res = view?.context?.resources
                if (view != null && res != null) {
                    view.setTextColor(res.getColor(io.rong.imkit.R.color.white))
                    view.text = "已阵亡"
                    view.setTextSize(7f)
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }else{//正常
                val flower = view?.context?.resources?.getDrawable(R.drawable.team_fight_value_icon)
                val res = view?.context?.resources
                if (view != null && flower != null && res != null) {
                    flower.setBounds(0, 0, flower.minimumWidth, flower.minimumHeight)
                    view.setCompoundDrawablesWithIntrinsicBounds(flower, null, null, null)
                }
                view?.setTextSize(10f)
                view?.text = "${profile?.game_data?.data?.score ?: 0}"
                if (view != null && res != null) {
                    view.setTextColor(res.getColor(R.color.color_FFE3A7))
                }
            }
        } else {//正常显示礼物数
            val flower = view?.context?.resources?.getDrawable(R.drawable.heart_icon)
            val res = view?.context?.resources
            if (view != null && flower != null && res != null) {
                flower.setBounds(0, 0, flower.minimumWidth, flower.minimumHeight)
                view.setCompoundDrawablesWithIntrinsicBounds(flower, null, null, null)
            }
            view?.text = "${profile?.coins ?: 0}"
            if (view != null && res != null) {
                view.setTextColor(res.getColor(io.rong.imkit.R.color.white))
            }
        }
    }

    fun setFightValue(baseSeatView: LiveRoomMicSeatListFragmentV2.BaseSeatHolder, score: Int) {
        val view = (baseSeatView as? LiveRoomMicSeatListFragmentV2.UserSeatHolder)?.coinsTv
        // Same display as the profile overload, but the dead check uses teamFightValue and the
        // number shown is score.
        if (baseSeatView?.type == 6) {//军团模式

            // A teamFightValue of 2 is the dead marker that handleDead sets.
            if((baseSeatView as? LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder)?.teamFightValue == 2){//已阵亡
                val res = view?.context?.resources
                if (view != null && res != null) {
                    view.setTextColor(res.getColor(io.rong.imkit.R.color.white))
                    view.text = "已阵亡"
                    view.setTextSize(7f)
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }else{//正常
                val flower = view?.context?.resources?.getDrawable(R.drawable.team_fight_value_icon)
                val res = view?.context?.resources
                if (view != null && flower != null && res != null) {
                    flower.setBounds(0, 0, flower.minimumWidth, flower.minimumHeight)
                    view.setCompoundDrawablesWithIntrinsicBounds(flower, null, null, null)
                }
                view?.setTextSize(10f)
                view?.text = "$score"
                if (view != null && res != null) {
                    view.setTextColor(res.getColor(R.color.color_FFE3A7))
                }
            }
        } else {//正常显示礼物数
            val flower = view?.context?.resources?.getDrawable(R.drawable.heart_icon)
            val res = view?.context?.resources
            if (view != null && flower != null && res != null) {
                flower.setBounds(0, 0, flower.minimumWidth, flower.minimumHeight)
                view.setCompoundDrawablesWithIntrinsicBounds(flower, null, null, null)
            }
            view?.text = "$score"
            if (view != null && res != null) {
                view.setTextColor(res.getColor(io.rong.imkit.R.color.white))
            }
        }
    }

    fun isVsWithSeatNo(seatNo: Int): String {
        // Seats 1 to 4 are RED; every other number, including 0, negatives and anything from 5 up,
        // is BLUE.
        return if (seatNo in 1..4) {//红队
            "RED"
        } else {//蓝队
            "BLUE"
        }
    }
    /**
     * 设置比例进度条
     */
    fun setPkProgress(view: View?, view2: View?, totalWidth: Int, score: Int) {
        // Both views must be present or nothing changes, and each must sit in a RelativeLayout
        // because its layout params are cast to that type. The first view gets score percent of
        // the total width and the second gets the rest. Only for the 276 dp bar is the first width
        // held between 23 and 253 dp: score 75 gives 207 and 69 dp, while score 2 would give about
        // 5.5 dp, is raised to 23 and leaves 253.
        view?.let { r_gray ->
            view2?.let { r_red ->
                val total = DensityUtils.dp2px(totalWidth)
                val lp1 = r_gray.layoutParams as RelativeLayout.LayoutParams
                var width = (total * (score.toFloat() / 100)).toInt()
                if (total == DensityUtils.dp2px(276)) {
                    if (width < DensityUtils.dp2px(23)) width = DensityUtils.dp2px(23)
                    else if (width > DensityUtils.dp2px(253)) width = DensityUtils.dp2px(253)
                }
                lp1.width = width
                val lp2 = r_red.layoutParams as RelativeLayout.LayoutParams
                lp2.width = total - lp1.width
                r_red.layoutParams = lp2
                r_gray.layoutParams = lp1
            }
        }

    }

    fun setView(view: View) {
        // release runs first, so a repeat call starts with no registrations, seats or running
        // timer.
        release()
        weakView = WeakReference(view)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_GAMEOVER, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_ADD_FIGHT_TIME, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_TEAM_SCORE_CHANGE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_HANDLE_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_REJECTED, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_COUNT_CHANGE, this)
        // Passing true makes updateViews load room info before it starts the countdown.
        updateViews(true)
        // The shared TeamFightAnimQueue is bound to the panel's svgaAttackView, and playAttackAnim
        // hands weapon effects to that queue.
        val teamFightSvga = weakView?.get()?.findViewById<SVGAImageView>(R.id.svgaAttackView)
        teamFightSvga?.let {
            TeamFightAnimQueue.init(it)
        }
        //发送开始定时器
        mHandler?.sendEmptyMessage(TIMER_UPDATE_MSG)
    }
}
