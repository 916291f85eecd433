/*
 * Drives the two-sided PK panel of a live room: it fetches PK info from the live-room repository
 * and listens on ObserverCenter for info-update, PK-end, speaking and mute events, then redraws
 * seats, scores, the progress bar, the countdown and the result animations. The fragment flags
 * pkViewStyleSet, timerStarted, punishPlayed and needReset keep one-time work to once per PK
 * across repeated refreshes. onSkipRoom clears these flags and asks for a fresh fetch. Click
 * handlers read the shared RoomManager.roomPKInfoResult rather than the last result passed in.
 * PkDataHelper decides which server side is shown on the left, so "left" and "right" here are
 * display sides, not the server's left and right fields.
 */
package com.renranex.roar.ui.live.fragment

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.growingio.android.sdk.instrumentation.Instrumented
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.GiftPanelBean
import com.renranex.roar.entity.Message
import com.renranex.roar.result.RoomPKInfoResult
import com.renranex.roar.result.SimpleUserResult
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.ui.dialog.PkListDialog
import com.renranex.roar.ui.viewmodule.RoomPKViewModule
import com.renranex.roar.utils.AgoraEngineManager
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.MagicEffectHelper
import com.renranex.roar.utils.PkDataHelper
import com.renranex.roar.utils.PkResourceManager
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.SvgaParserHolder
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.RoomSelectTargetUserView
import com.renranex.roar.widget.RoundImageView
import com.renranex.roar.widget.animation.AnimatorHelper
import com.renranex.roar.widget.roundview.RoundRelativeLayout
import com.renranex.roar.widget.roundview.RoundTextView
import org.json.JSONObject
import pl.droidsonroids.gif.GifImageView
import unnamed.RoomPkHelpPopup

/** 直播间PK面板 */
class RoomPKFragment : BaseViewModelFragment<RoomPKViewModule>(), IssueObserver, View.OnClickListener {
    /** VS样式是否已设置 */
    private var pkViewStyleSet = false

    /** 定时器是否已经开始 */
    private var timerStarted = false

    /** PK结束SVGA是否播放过 */
    private var punishPlayed = false

    /** 传递进来的直播间id */
    private var roomId = 0

    /** 切换房间重置 */
    private var needReset = false

    /** 倒计时定时器 */
    private var countDownTimer: CountDownTimer? = null

    /** PK结束消息已触发刷新 */
    private var pkEndPending = false

    /** 设置最佳助攻用户 */
    private fun setBestContribution(result: RoomPKInfoResult) {
        // redTop1 and blueTop1 have already been swapped into display order by handlePkResult or
        // onHandlePkEndMsg, so the left slot shows the contributor of the side drawn on the left.
        // A missing contributor hides that slot instead of leaving an old avatar.
        if (result.redTop1 != null) {
            view?.findViewById<RelativeLayout>(R.id.rlBestHelpLayoutLeft)?.visibility = View.VISIBLE
            ImageLoader2.requestImage(view?.findViewById<RoundImageView>(R.id.ivBestHelpUserLeft), result.redTop1!!.avatar, R.drawable.default_user_bg)
            view?.findViewById<RelativeLayout>(R.id.rlBestHelpLayoutLeft)?.setOnClickListener(RedTopClickListener(result))
        } else {
            view?.findViewById<RelativeLayout>(R.id.rlBestHelpLayoutLeft)?.visibility = View.GONE
        }
        // Same rule as the left slot: a null blueTop1 hides the right slot, and a present one gets
        // its avatar and its own click listener built from the whole result.
        if (result.blueTop1 != null) {
            view?.findViewById<RelativeLayout>(R.id.rlBestHelpLayoutRight)?.visibility = View.VISIBLE
            ImageLoader2.requestImage(view?.findViewById<RoundImageView>(R.id.ivBestHelpUserRight), result.blueTop1!!.avatar, R.drawable.default_user_bg)
            view?.findViewById<RelativeLayout>(R.id.rlBestHelpLayoutRight)?.setOnClickListener(BlueTopClickListener(result))
        } else {
            view?.findViewById<RelativeLayout>(R.id.rlBestHelpLayoutRight)?.visibility = View.GONE
        }
    }

    /** 显示pk列表dialog */
    internal fun showPkListDialog(side: String){
        // Nothing happens unless the fragment has a context and the shared PK result has an id, so
        // a tap before the first fetch does nothing.
        context?.let { context ->
            RoomManager.roomPKInfoResult?.id?.let {
                val pkId = RoomManager.roomPKInfoResult?.id ?: ""
                PkListDialog(context,pkId,side,RoomManager.roomPKInfoResult?.isCross ?: false).show()
                /** 打点 */
                val jsonObject = JSONObject()
                // The tracking payload records whether the PK is cross-room ("跨房PK") or same-room
                // ("同房PK"), using the same isCross flag that is passed to the dialog.
                jsonObject.put("PKType",if (RoomManager.roomPKInfoResult?.isCross == true) "跨房PK" else "同房PK")
                AbstractGrowingIO.getInstance().track(TrackEvents.d_PKBillboard,jsonObject)
            }
        }
    }

    /** 开始倒计时 */
    private fun startTimer(time: Long, view: TextView?) {
        // Any earlier timer is cancelled first, so repeated calls from refreshes or room switches
        // leave one timer writing to the timer view.
        countDownTimer?.let {
            it.cancel()
        }
        // time is in seconds and converted to milliseconds with 200 ms added; for time = 60 the
        // timer runs 60,200 ms and ticks every 1,000 ms.
        val timer = PkCountDownTimer(
            view,
            time,
            time * 1000 + 200,
            1000
        )
        this.countDownTimer = timer
        countDownTimer?.start()
    }

    /** 结束倒计时 */
    private fun stopTimer() {
        // Clearing pkViewStyleSet makes the next handlePkResult re-apply setVSViewStype.
        // timerStarted is not touched here; onSkipRoom clears it itself.
        pkViewStyleSet = false
        countDownTimer?.let {
            it.cancel()
        }
    }

    /** 退出游戏二次确认 */
    fun backGameSecConfigure() {
        // The texts are fixed. What each button does is handled by ConfirmPositiveListener and
        // ConfirmNegativeListener, which both receive this dialog.
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.contentText = "退出游戏"
        confirmDialog.viceContentText = "游戏马上就要开始了"
        confirmDialog.positiveButtonText = "退出游戏"
        confirmDialog.negativeButtonText = "继续游戏"
        confirmDialog.setPositiveButtonClickListener(ConfirmPositiveListener(confirmDialog))
        confirmDialog.setNegativeButtonClickListener(ConfirmNegativeListener(confirmDialog))
        confirmDialog.show()
    }

    /** 点击左侧支持 */
    fun clickLeftSupport(view: View?,needTrack:Boolean) {
        // needTrack is true when the tap comes from the support button and false when it comes
        // from the seat avatar, so only button taps are tracked.
        if (needTrack) {
            AbstractGrowingIO.getInstance().track(TrackEvents.d_PKSupport)
        }
        // The target is resolved through PkDataHelper from both sides, so it is whichever anchor
        // is drawn on the left, not necessarily the server's left.
        supportUser(PkDataHelper.getVSDataLeft(RoomManager.roomPKInfoResult?.left,RoomManager.roomPKInfoResult?.right))
    }

    /** 点击右侧支持 */
    fun clickRightSupport(view: View?,needTrack:Boolean) {
        val vsDataRight = PkDataHelper.getVSDataRight(RoomManager.roomPKInfoResult?.left,RoomManager.roomPKInfoResult?.right)
        /** 跨房PK时右侧按钮为去他房间 */
        if (requireView().findViewById<RoundTextView>(R.id.rightSupport).text == "支持") {
            if (needTrack) {
                AbstractGrowingIO.getInstance().track(TrackEvents.d_PKSupport)
            }
            supportUser(vsDataRight)
        } else {
            // In the navigation branch the right anchor's room_id is passed as a string, and the
            // source label marks the entry as coming from a cross-room PK.
            AudioRoomNavigator.enterAudioRoom(vsDataRight?.room_id.toString(), "", activity, "跨房PK")
        }
    }

    /** 显示PK进度条 */
    fun dispPkProgressViews(data: RoomPKInfoResult) {
        // Missing sides count as 0 for the bar, while the two labels below show the raw num
        // values.
        val vsDataLeft = PkDataHelper.getVSDataLeft(data.left,data.right)
        val leftNum = vsDataLeft?.num ?: 0
        val vsDataRight = PkDataHelper.getVSDataRight(data.left,data.right)
        val rightNum = vsDataRight?.num ?: 0

        view?.findViewById<TextView>(R.id.leftProgressTv)?.apply {
            this.text = PkDataHelper.getVSDataLeft(data.left,data.right)?.num.toString()
        }
        view?.findViewById<TextView>(R.id.rightProgressTv)?.apply {
            this.text = PkDataHelper.getVSDataRight(data.left,data.right)?.num.toString()
        }
        // With a total of 0 the bar is left unchanged, which avoids dividing by zero before any
        // score exists.
        val total = rightNum + leftNum
        // Both bar halves must exist in the current view. For example, left 30 and right 10 give
        // 30 / 40 * 100 = 75 as the left share.
        if (total != 0 && view?.findViewById<RoundTextView>(R.id.leftProgress) != null && view?.findViewById<RoundTextView>(R.id.rightProgress) != null) {
            /** 设置PK进度条 */
            val progressViewLength = 344
            ((leftNum.toFloat() / total.toFloat()) * 100).apply {
                // The percentage is truncated by toInt, so 2 of 3 points gives 66.67 and passes
                // 66.
                PkDataHelper.setPkProgressV2(view?.findViewById<RoundTextView>(R.id.leftProgress),view?.findViewById<RoundTextView>(R.id.rightProgress),
                    progressViewLength, this.toInt())
            }
        }
    }

    /** 获取PK信息 */
    fun getRoomPkInfo() {
        // The request uses the room in RoomManager.currRoomID, not the roomId argument. The
        // response goes to RoomPkInfoCallback, which holds this fragment.
        RepositoryModule.provideLiveRoomRepository()
            .getRoomPkInfo(RoomManager.currRoomID.toString(), UserSession.accessToken)
            .enqueue(RoomPkInfoCallback(this))
    }


    /** 处理PK信息 */
    fun handlePkResult(result: RoomPKInfoResult?){
        // A null result skips all UI work, but needReset is still cleared at the end.
        result?.apply {
            // Each top contributor is stamped with the room of the side it belongs to before the
            // display reordering, so the room id stays with the person after a swap.
            redTop1?.let { top ->
                top.roomId = this.left.room_id
            }
            blueTop1?.let { top ->
                top.roomId = this.right.room_id
            }
            // Both values are computed from the original fields before either is reassigned.
            // Assigning redTop1 first would feed the already swapped value into the blueTop1
            // computation.
            val redTop1 = PkDataHelper.getVSLeftTop1(this.redTop1,this.blueTop1)
            val blueTop1 = PkDataHelper.getVSRightTop1(this.redTop1,this.blueTop1)
            this.redTop1 = redTop1
            this.blueTop1 = blueTop1
            /** 切换重置当前UI */
            if (needReset) {
                // Set by onSkipRoom; this hides leftover result views and replays the start
                // animations before the new room's data is drawn.
                resetInitViews()
            }
            // Colours and the cross-room audio control are applied once per PK. stopTimer and
            // onSkipRoom clear the flag so the next result re-applies them.
            if (!pkViewStyleSet) {
                setVSViewStype(this)
                pkViewStyleSet = true
            }
            // time > 0 means the fight is running. Otherwise punish_time > 0 means the punishment
            // phase, which also triggers the end animation, guarded by punishPlayed.
            if (!timerStarted) {
                if (this.time > 0) {
                    startTimer(this.time, view?.findViewById<RoundTextView>(R.id.timerTv))
                } else if (this.punish_time > 0) {
                    startTimer(
                        this.punish_time,
                        view?.findViewById<RoundTextView>(R.id.timerTv)
                    )
                    playPkEndSvga(this)
                }
                // The flag is set even when both times are 0, so later refreshes do not start a
                // timer until onHandlePkEndMsg or onSkipRoom clears it.
                timerStarted = true
            }
            // setVSDataViews clears and rebuilds PkDataHelper.faceMap, so it must run on every
            // refresh, not only once.
            setVSDataViews(this)
            dispPkProgressViews(this)
            setPKType(this)
        }
        // This runs outside the null check, so a reset request is consumed even by an empty
        // result.
        needReset = false
    }

    /**
     * The annotation and the VdsAgent call hand the click to GrowingIO's automatic event
     * collection before it is dispatched.
     */
    @Instrumented
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        // Views are matched by identity against fresh lookups. If the fragment has no view, every
        // branch compares against null and no branch runs.
        when (view) {
            this.view?.findViewById<RoundTextView>(R.id.leftSupport) -> {
                clickLeftSupport(view,true)
            }
            this.view?.findViewById<RoundTextView>(R.id.rightSupport) -> {
                clickRightSupport(view,true)
            }
            this.view?.findViewById<RelativeLayout>(R.id.mic_seat_left) -> {
                clickLeftSupport(view,false)
            }
            this.view?.findViewById<RelativeLayout>(R.id.mic_seat_right) -> {
                // The right seat's tag holds the isCross value stored by setLeftViews and
                // setRightViews. In a cross-room PK a seat tap opens the right anchor's data card
                // (id 0 if missing); otherwise it acts like an untracked support tap.
                if (requireView().findViewById<RelativeLayout>(R.id.mic_seat_right).tag == true) {
                    val vsRight = PkDataHelper.getVSDataRight(RoomManager.roomPKInfoResult?.left,RoomManager.roomPKInfoResult?.right)
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, vsRight?.id ?: 0)
                }else{
                    clickRightSupport(view,false)
                }
            }
            this.view?.findViewById<LinearLayout>(R.id.pkRuleLayout) -> {
                // A missing PK type passes null, and showRulePopWindows then shows nothing.
                // Missing thresholds default to 0.
                showRulePopWindows(RoomManager.roomPKInfoResult?.type,
                    RoomManager.roomPKInfoResult?.finish_level_first ?: 0,
                    RoomManager.roomPKInfoResult?.finish_level_second ?: 0
                )
            }
        }
    }

    override fun onDataChanged(key: IssueKey?, o: Any?) {
        // Payloads are cast with as?, so an event carrying an unexpected type is ignored instead
        // of throwing.
        when (key) {
            IssueKey.ISSUE_KEY_PK_INFO_UPDATE -> {
                getRoomPkInfo()
            }
            IssueKey.ISSUE_KEY_PK_END_NOTIFY -> {
                (o as? Message.RoomPKEndMsg)?.apply { onHandlePkEndMsg(this) }
            }
            IssueKey.ISSUE_KEY_PK_SPEAKING_NOTIFY -> {
                (o as? Int)?.apply { onSpeakingView(this) }
            }
            IssueKey.ISSUE_KEY_PK_MUTE_OPER_FROM_FORESERVICE -> {
                (o as? Message.RoomPKMuteOper)?.apply {
                    // A mute operation aimed at the current user stops or resumes this client's
                    // channel media relay. Operations aimed at others trigger a refetch so the
                    // panel shows the new state.
                    if (this.getmData().user_id == UserSession.getUserId()) {
                        when (this.action) {
                            "pk.mute.on" -> {
                                AgoraEngineManager.stopChannelMediaRelay()
                            }
                            "pk.mute.off" -> {
                                AgoraEngineManager.startChannelMediaRelay(this.getmData().room_id.toString())
                            }
                        }
                    }else{
                        getRoomPkInfo()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The observer is removed first, so events no longer reach this fragment. The timer is then
     * cancelled and the shared PK helpers are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ObserverCenter.getInstance().removeObserver(this)
        PkResourceManager.release()
        stopTimer()
        PkDataHelper.release()
    }

    /** 处理PK结束消息 */
    fun onHandlePkEndMsg(msg: Message.RoomPKEndMsg) {
        // The message payload is changed in place, stamping room ids and reordering the top
        // contributors the same way handlePkResult does for fetched results.
        msg.let { pkEndMsg ->
            pkEndMsg.getmData().redTop1?.let {
                it.roomId = pkEndMsg.getmData().left.room_id
            }
            pkEndMsg.getmData().blueTop1?.let {
                it.roomId = pkEndMsg.getmData().right.room_id
            }
            val redTop1 = PkDataHelper.getVSLeftTop1(pkEndMsg.getmData().redTop1,pkEndMsg.getmData().blueTop1)
            val blueTop1 = PkDataHelper.getVSRightTop1(pkEndMsg.getmData().redTop1,pkEndMsg.getmData().blueTop1)
            pkEndMsg.getmData().redTop1 = redTop1
            pkEndMsg.getmData().blueTop1 = blueTop1
            val vsDataLeft = PkDataHelper.getVSDataLeft(pkEndMsg.getmData().left,pkEndMsg.getmData().right)
            val leftNum = vsDataLeft?.num ?: 0
            val vsDataRight = PkDataHelper.getVSDataRight(pkEndMsg.getmData().left,pkEndMsg.getmData().right)
            val rightNum = vsDataRight?.num ?: 0

            // punishPlayed is set before deciding, so a later playPkEndSvga from a refresh will
            // not play the result animations a second time, even after a tie.
            punishPlayed = true
            when {
                // For example, left 80 against right 120 plays failure over the left state view
                // and victory over the right. Clearing timerStarted lets the refetched result
                // start the punishment countdown.
                leftNum < rightNum -> {
                    playPkSvga(requireView().findViewById(R.id.pkSvgaState1), "svga/pk_failure.svga")
                    playPkSvga(requireView().findViewById(R.id.pkSvgaState2), "svga/pk_victory.svga")
                    timerStarted = false
                    pkEndPending = true
                    getRoomPkInfo()
                }
                // For left 120 against right 80 the animations are mirrored. On a tie neither
                // branch runs, so no animation, no refetch and no timer restart.
                leftNum > rightNum -> {
                    playPkSvga(requireView().findViewById(R.id.pkSvgaState1), "svga/pk_victory.svga")
                    playPkSvga(requireView().findViewById(R.id.pkSvgaState2), "svga/pk_failure.svga")
                    timerStarted = false
                    pkEndPending = true
                    getRoomPkInfo()
                }else -> {

                }
            }
            // Only the fields setBestContribution and its click listeners may read are copied into
            // a fresh result. Scores and sides are not copied.
            val result = RoomPKInfoResult().apply {
                id = pkEndMsg.getmData().id
                type = pkEndMsg.getmData().type
                this.redTop1 = pkEndMsg.getmData().redTop1
                this.blueTop1 = pkEndMsg.getmData().blueTop1
                time = pkEndMsg.getmData().time
                punish_time = pkEndMsg.getmData().punish_time
            }
            setBestContribution(result)
        }
    }

    /** 切换房间初始化 */
    fun onSkipRoom() {
        // Clearing the three flags lets the next result re-apply styles, restart the timer and
        // allow the end animation again.
        pkViewStyleSet = false
        timerStarted = false
        punishPlayed = false
        stopTimer()
        AgoraEngineManager.resetMediaRelay()
        /** 切换房间重置化资源 */
        needReset = true
        // Magic effects still playing on both seats are stopped, and the face-view map is emptied
        // so effects keyed by the old anchors' ids find no view.
        MagicEffectHelper.stopMagicEffect(view?.findViewById<SVGAImageView>(R.id.svgaMagic_left),null)
        MagicEffectHelper.stopMagicEffect(view?.findViewById<SVGAImageView>(R.id.svgaMagic_right),null)
        PkDataHelper.faceMap.clear()
        getRoomPkInfo()
    }

    /** 处理说话通知，播放声浪动画 */
    fun onSpeakingView(userId: Int) {
        var waveView: SVGAImageView? = null
        // The speaker is matched against the left anchor first and then the right. An id matching
        // neither leaves waveView null and nothing plays.
        if (PkDataHelper.getVSDataLeft(RoomManager.roomPKInfoResult?.left, RoomManager.roomPKInfoResult?.right)?.id == userId) {
            waveView = view?.findViewById<SVGAImageView>(R.id.svga_seat_img_left)
        } else if (PkDataHelper.getVSDataRight(RoomManager.roomPKInfoResult?.left, RoomManager.roomPKInfoResult?.right)?.id == userId) {
            waveView = view?.findViewById<SVGAImageView>(R.id.svga_seat_img_right)
        }
        waveView?.let { svgaImageView ->
            if (svgaImageView.tag == null) {
                svgaImageView.tag = true
                SvgaParserHolder.parser.decodeFromAssets("svga/seat_audio_wave.svga", SpeakingWaveCallback(waveView))
            } else {
                svgaImageView.visibility = View.VISIBLE
                svgaImageView.loops = 1
                svgaImageView.startAnimation()
            }
        }
    }

    /** 开始PK */
    fun onStartPk() {
        // The start sequence runs 240 ms later on the VS view through StartPkRunnable. Without
        // that view nothing is scheduled.
        view?.findViewById<SVGAImageView>(R.id.vsSvga)?.let { it.postDelayed(StartPkRunnable(this), 240) }
    }

    /** PK闭麦开关请求 */
    fun pkMuteRoom(userid: String, switchFlag: String) {
        // switchFlag is passed both to the request and to PkMuteRoomCallback, so the callback
        // knows which way the switch went.
        RepositoryModule.provideLiveRoomRepository()
            .pkMuteRoomSwitch(RoomManager.currRoomID.toString(), switchFlag, userid, UserSession.accessToken)
            .enqueue(PkMuteRoomCallback(this,switchFlag))
    }

    /** 播放PK结束SVGA */
    fun playPkEndSvga(ret: RoomPKInfoResult) {
        // requireView throws if the view is gone. The catch turns such a late call into a no-op
        // instead of a crash.
        try {
            val vsDataLeft = PkDataHelper.getVSDataLeft(ret.left,ret.right)
            val leftNum = vsDataLeft?.num ?: 0
            val vsDataRight = PkDataHelper.getVSDataRight(ret.left,ret.right)
            val rightNum = vsDataRight?.num ?: 0

            // Guarded by the same flag onHandlePkEndMsg sets, so the end message and the first
            // punishment-phase refresh do not both play the result. A tie plays nothing but still
            // shows the best contributors.
            if (!punishPlayed) {
                punishPlayed = true
                when {
                    leftNum < rightNum -> {
                        playPkSvga(requireView().findViewById<SVGAImageView>(R.id.pkSvgaState1), "svga/pk_failure.svga")
                        playPkSvga(requireView().findViewById<SVGAImageView>(R.id.pkSvgaState2), "svga/pk_victory.svga")
                    }
                    leftNum > rightNum -> {
                        playPkSvga(requireView().findViewById<SVGAImageView>(R.id.pkSvgaState1), "svga/pk_victory.svga")
                        playPkSvga(requireView().findViewById<SVGAImageView>(R.id.pkSvgaState2), "svga/pk_failure.svga")
                    }else -> {

                    }
                }
                setBestContribution(ret)
            }
        }catch (e: Exception){

        }
    }

    /** 播放进度条分割动画 */
    fun playPkProgressDivider() {
        /** 播放pk进度条上精灵 */
        SvgaParserHolder.parser.decodeFromAssets("svga/pk_progress_flight.svga", PkProgressFlightCallback(this))
    }

    /** 播放PK SVGA */
    fun playPkSvga(svgaView: SVGAImageView, svgaPath: String) {
        // The asset is decoded by the shared parser, and PkSvgaCallback receives the target view
        // to play it once decoding finishes.
        SvgaParserHolder.parser.decodeFromAssets(svgaPath, PkSvgaCallback(svgaView))
    }

    /** 播放pk类型动画 */
    fun playPkTypeAnim() {
        // A single 0 to 1 value over 280 ms is handed to PkTypeAnimUpdateListener, which receives
        // the fragment to update the type views.
        AnimatorHelper.ofFloat(0f, 1f).apply {
            duration = 280L
            repeatCount = 0
            startDelay = 0
            addUpdateListener(PkTypeAnimUpdateListener(this@RoomPKFragment))
            start()
        }
    }

    /** 播放计时器和进度条动画 */
    fun playTimeAndPkProgressAnim() {
        // Two 280 ms integer animations, from -15 and from -26 up to 0, run together. Their values
        // go to the timer-margin and progress-margin listeners.
        AnimatorHelper.ofInt(-15, 0).apply {
            duration = 280L
            repeatCount = 0
            startDelay = 0
            addUpdateListener(PkTimerMarginListener(this@RoomPKFragment))
            start()
        }
        AnimatorHelper.ofInt(-26, 0).apply {
            duration = 280L
            repeatCount = 0
            startDelay = 0
            addUpdateListener(PkProgressMarginListener(this@RoomPKFragment))
            start()
        }
    }

    /** 播放VS式样动画 */
    fun playVSItemAnim() {
        // The VS layouts are made visible before animating because resetInitViews hides them.
        view?.findViewById<LinearLayout>(R.id.vsLayout1)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.vsLayout2)?.visibility = View.VISIBLE
        // Each value passes through the listed keyframes over 280 ms and settles on the last one
        // (6 for the right, 15 for the left).
        AnimatorHelper.ofInt(-16, 4, 26, 6).apply {
            duration = 280L
            repeatCount = 0
            startDelay = 0
            addUpdateListener(VsRightMarginListener(this@RoomPKFragment))
            start()
        }
        AnimatorHelper.ofInt(-15, 4, 26, 15).apply {
            duration = 280L
            repeatCount = 0
            startDelay = 0
            addUpdateListener(VsLeftMarginListener(this@RoomPKFragment))
            start()
        }
    }

    /**
     * Inflated by the base fragment; every view id looked up in this class belongs to this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.room_pk_fragment
    }

    /** 设置ViewModel */
    override fun providerVMClass(): Class<RoomPKViewModule> {
        // BaseViewModelFragment builds its view model from this class.
        return RoomPKViewModule::class.java
    }

    /** 设置初始化View */
    fun resetInitViews() {
        // Result hats, state animations and best-contributor slots are hidden, and the timer text
        // returns to zero. The start animations then replay, both on first show and after a room
        // switch.
        view?.findViewById<LinearLayout>(R.id.vsLayout1)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.vsLayout2)?.visibility = View.GONE
        view?.findViewById<SVGAImageView>(R.id.pkSvgaState1)?.visibility = View.GONE
        view?.findViewById<SVGAImageView>(R.id.pkSvgaState2)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.rlBestHelpLayoutLeft)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.rlBestHelpLayoutRight)?.visibility = View.GONE
        view?.findViewById<RoundTextView>(R.id.timerTv)?.text = "倒计时 00:00"
        view?.findViewById<ImageView>(R.id.pk_hat_img_left)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.pk_hat_img_right)?.visibility = View.GONE
        playPkProgressDivider()
        onStartPk()
        startAnim()
    }

    /** 设置左侧信息 */
    fun setLeftViews(data: RoomPKInfoResult.Data?, isCross: Boolean?, side: String) {
        // Registers the left seat's emoji, gif and magic views under the anchor's id, or 0 when
        // data is missing, so face effects for that user land on this seat.
        PkDataHelper.setMicSeatFaceView(data?.id ?: 0, PkDataHelper.FaceViews(
            view?.findViewById<SVGAImageView>(R.id.svgaEmoji_left),
            view?.findViewById<GifImageView>(R.id.gifEmoji_left),
            view?.findViewById<SVGAImageView>(R.id.svgaMagic_left)
        ))
        view?.findViewById<TextView>(R.id.leftNickName)?.text = data?.nickname
        ImageLoader2.requestImage(
            view?.findViewById<RoundImageView>(R.id.seat_img_left),
            data?.pic_url, DensityUtils.dp2px(80), DensityUtils.dp2px(80), R.drawable.default_user_bg
        )
        /** 左右seat 需要设置是否跨房PK */
        view?.findViewById<RelativeLayout>(R.id.mic_seat_left)?.tag = isCross
        view?.findViewById<RelativeLayout>(R.id.mic_seat_right)?.tag = isCross

        view?.findViewById<TextView>(R.id.leftTag)?.visibility = View.VISIBLE
        // If the left anchor belongs to the current room, the label reads "我方支持榜" in a cross-room
        // PK or "红方支持榜" in a same-room PK and opens the PK list for the given side. If not, it
        // shows the other room's title.
        if (data?.room_id == RoomManager.currRoomID) {
            if (isCross == true) {
                view?.findViewById<TextView>(R.id.leftTag)?.text = "我方支持榜"
            } else {
                view?.findViewById<TextView>(R.id.leftTag)?.text = "红方支持榜"
            }
            context?.apply {
                val rightImg = ContextCompat.getDrawable(this, R.drawable.icon_gray_right_arrow)
                view?.findViewById<TextView>(R.id.leftTag)?.setCompoundDrawablesWithIntrinsicBounds(null, null, rightImg, null)
            }
            view?.findViewById<TextView>(R.id.leftTag)?.setOnClickListener(PkListClickListener(this,side))
        }else{
            context?.apply {
                val rightImg = ContextCompat.getDrawable(this, R.drawable.icon_gray_right_arrow)
                view?.findViewById<TextView>(R.id.leftTag)?.setCompoundDrawablesWithIntrinsicBounds(null, null, rightImg, null)
                view?.findViewById<TextView>(R.id.leftTag)?.text = data?.room_title
            }
        }
    }


    /**
     * Sets the click handlers for the audio-permission area and the mute toggle, which are
     * separate listener objects each given this fragment.
     */
    fun setOpenAudioRightViews() {
        /** 设置开麦权限 */
        view?.findViewById<RoundRelativeLayout>(R.id.openAudioRightLayout)?.setOnClickListener(AudioRightProxyClickListener(this))
        requireView().findViewById<CheckedTextView>(R.id.openAudioRight).setOnClickListener(AudioMuteClickListener(this))
    }

    /** 设置PK类型 */
    fun setPKType(ret: RoomPKInfoResult) {
        val type = ret.type
        // When time has run out and the scores differ, the PK is treated as in its punishment
        // phase: the punishment icon shows and support buttons hide without giving up their space.
        // A tie at time 0 falls through to the normal icons.
        if (ret.time == 0L && ret.left.num != ret.right.num) {
            view?.findViewById<ImageView>(R.id.pkType)?.setImageResource(R.drawable.room_pk_chengfa)
            view?.findViewById<RoundTextView>(R.id.leftSupport)?.visibility = View.INVISIBLE
            view?.findViewById<RoundTextView>(R.id.rightSupport)?.visibility = View.INVISIBLE
        }else {
            view?.findViewById<RoundTextView>(R.id.leftSupport)?.visibility = View.VISIBLE
            view?.findViewById<RoundTextView>(R.id.rightSupport)?.visibility = View.VISIBLE
            // Only the two known PK types change the icon; any other type keeps the previous
            // image.
            when (type) {
                PkDataHelper.PK_POWER_TYPE -> {
                    view?.findViewById<ImageView>(R.id.pkType)?.setImageResource(R.drawable.room_pk_power_icon)
                }
                PkDataHelper.PK_HOT_TYPE -> {
                    view?.findViewById<ImageView>(R.id.pkType)?.setImageResource(R.drawable.room_hot_pk_icon)
                }
            }
        }
    }

    /** 设置右侧信息 */
    fun setRightViews(data: RoomPKInfoResult.Data?, isCross: Boolean?) {
        /** 按用户id记录表情和魔法特效视图 */
        PkDataHelper.setMicSeatFaceView(data?.id ?: 0, PkDataHelper.FaceViews(
            view?.findViewById<SVGAImageView>(R.id.svgaEmoji_right),
            view?.findViewById<GifImageView>(R.id.gifEmoji_right),
            view?.findViewById<SVGAImageView>(R.id.svgaMagic_right)
        ))
        view?.findViewById<TextView>(R.id.rightNickName)?.text = data?.nickname
        view?.findViewById<CheckedTextView>(R.id.openAudioRight)?.tag = data?.id.toString()
        ImageLoader2.requestImage(
            view?.findViewById<RoundImageView>(R.id.seat_img_right),
            data?.pic_url, DensityUtils.dp2px(80), DensityUtils.dp2px(80), R.drawable.default_user_bg
        )
        view?.findViewById<CheckedTextView>(R.id.openAudioRight)?.isChecked = data != null && !data.isMute

        // This label is the one clickRightSupport compares against to choose between gifting and
        // entering the other room.
        if (isCross == true) {
            view?.findViewById<RoundTextView>(R.id.rightSupport)?.text = "去他房间"
        } else {
            view?.findViewById<RoundTextView>(R.id.rightSupport)?.text = "支持"
        }

        view?.findViewById<TextView>(R.id.rightTag)?.visibility = View.VISIBLE
        // If the right anchor is in the current room, a cross-room PK shows the room title with no
        // arrow, and a same-room PK shows the clickable blue-side list. For another room only the
        // title is set.
        if (data?.room_id == RoomManager.currRoomID) {
            if (isCross == true) {
                view?.findViewById<TextView>(R.id.rightTag)?.text = data?.room_title
                view?.findViewById<TextView>(R.id.rightTag)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                view?.findViewById<TextView>(R.id.rightTag)?.text = "蓝方支持榜"
                context?.apply {
                    val rightImg = ContextCompat.getDrawable(this, R.drawable.icon_gray_right_arrow)
                    view?.findViewById<TextView>(R.id.rightTag)?.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, rightImg, null
                    )
                }
                view?.findViewById<TextView>(R.id.rightTag)?.setOnClickListener(BluePkListClickListener(this))
            }
        }else {
            context?.apply {
                view?.findViewById<TextView>(R.id.rightTag)?.text = data?.room_title

            }
        }
    }

    /** 设置VS主播信息 */
    fun setVSDataViews(ret: RoomPKInfoResult) {
        // Clearing the map first means face views are keyed only by the two anchors drawn now,
        // since setLeftViews and setRightViews register them again below.
        PkDataHelper.faceMap.clear()
        val vsDataLeft = PkDataHelper.getVSDataLeft(ret.left,ret.right)
        val leftNum = vsDataLeft?.num ?: 0
        val vsDataRight = PkDataHelper.getVSDataRight(ret.left,ret.right)
        val rightNum = vsDataRight?.num ?: 0

        // Winner and loser hats show only after time reaches 0 with unequal scores. A running PK
        // or a tie hides both.
        if (ret.time == 0L) {
            when {
                leftNum > rightNum -> {
                    view?.findViewById<ImageView>(R.id.pk_hat_img_left)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.pk_hat_img_right)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.pk_hat_img_left)?.setImageResource(R.drawable.pk_winner_seat_icon)
                    view?.findViewById<ImageView>(R.id.pk_hat_img_right)?.setImageResource(R.drawable.pk_loser_seat_icon)
                }
                leftNum < rightNum -> {
                    view?.findViewById<ImageView>(R.id.pk_hat_img_left)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.pk_hat_img_right)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.pk_hat_img_left)?.setImageResource(R.drawable.pk_loser_seat_icon)
                    view?.findViewById<ImageView>(R.id.pk_hat_img_right)?.setImageResource(R.drawable.pk_winner_seat_icon)
                }else -> {
                    view?.findViewById<ImageView>(R.id.pk_hat_img_left)?.visibility = View.GONE
                    view?.findViewById<ImageView>(R.id.pk_hat_img_right)?.visibility = View.GONE
                }
            }
        }else {
            view?.findViewById<ImageView>(R.id.pk_hat_img_left)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.pk_hat_img_right)?.visibility = View.GONE
        }
        // If the anchor shown on the left equals the server's left side it is "red", otherwise
        // "blue"; this is the side the left support list opens.
        val side = if (vsDataLeft == ret.left) "red" else "blue"
        setLeftViews(vsDataLeft, ret.isCross, side)
        setRightViews(vsDataRight, ret.isCross)
    }

    /** 设置VS风格 */
    fun setVSViewStype(ret: RoomPKInfoResult) {
        // The audio-right control is shown only in cross-room PKs.
        if (ret.isCross) {
            view?.findViewById<RoundRelativeLayout>(R.id.openAudioRightLayout)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<RoundRelativeLayout>(R.id.openAudioRightLayout)?.visibility = View.GONE
        }
        /** 当前房间一方使用红色 */
        when {
            // Whichever side belongs to the current room gets red on its button and bar half, and
            // the other side gets blue. If neither matches, colours stay as they were.
            ret.left != null && ret.left.room_id == RoomManager.currRoomID -> {
                view?.findViewById<RoundTextView>(R.id.leftSupport)?.setBackgroundColor(
                    context?.resources?.getColor(R.color.color_FF1F66) ?: 0
                )
                view?.findViewById<RoundTextView>(R.id.rightSupport)?.setBackgroundColor(
                    context?.resources?.getColor(R.color.color_00B0F1) ?: 0
                )
                view?.findViewById<RoundTextView>(R.id.leftProgress)?.setBackgroundColor(
                    context?.resources?.getColor(R.color.color_FF1F66) ?: 0
                )
                view?.findViewById<RoundTextView>(R.id.rightProgress)?.setBackgroundColor(
                    context?.resources?.getColor(R.color.color_00B0F1) ?: 0
                )
            }
            ret.right != null && ret.right.room_id == RoomManager.currRoomID -> {
                view?.findViewById<RoundTextView>(R.id.leftSupport)?.setBackgroundColor(
                    context?.resources?.getColor(R.color.color_00B0F1) ?: 0
                )
                view?.findViewById<RoundTextView>(R.id.rightSupport)?.setBackgroundColor(
                    context?.resources?.getColor(R.color.color_FF1F66) ?: 0
                )
                view?.findViewById<RoundTextView>(R.id.leftProgress)?.setBackgroundColor(
                    context?.resources?.getColor(R.color.color_00B0F1) ?: 0
                )
                view?.findViewById<RoundTextView>(R.id.rightProgress)?.setBackgroundColor(
                    context?.resources?.getColor(R.color.color_FF1F66) ?: 0
                )
            }
        }
    }

    /** 显示规则弹窗 */
    fun showRulePopWindows(pkType: String?, finishLevelFirst: Int, finishLevelSecond: Int) {
        // The first rule line of the power type includes the two score-gap thresholds passed in.
        // An unknown type builds the popup but never shows it.
        val popup = RoomPkHelpPopup(activity as Activity)
        when {
            pkType == PkDataHelper.PK_POWER_TYPE -> {
                popup.setContent(
                    "1.按收到的礼物价值记分（1分贝=1分）\n" +
                    "2.PK结束后，若比分差距≥${finishLevelFirst}，将在与获胜方相同类型的全部房间公示PK结果；若比分差距≥${finishLevelSecond}，将在全服所有房间公示PK结果")
                popup.showOnAnchor(requireView().findViewById<LinearLayout>(R.id.pkRuleLayout), 2, 4, 0, 0, true)
            }
            pkType == PkDataHelper.PK_HOT_TYPE -> {
                popup.setContent("1.按收到的送礼人数计分（1人=1分）")
                popup.showOnAnchor(requireView().findViewById<LinearLayout>(R.id.pkRuleLayout), 2, 4, 0, 0, true)
            }
        }
    }

    /** 开启一些动画 */
    fun startAnim() {
        // Runs the VS, timer/progress and type animations together, each lasting 280 ms.
        playVSItemAnim()
        playTimeAndPkProgressAnim()
        playPkTypeAnim()
    }

    override fun initView() {
        // With arguments present, the room id is stored and the first fetch starts before
        // listeners and observers are attached below.
        arguments?.apply {
            roomId = getInt("key_room_id")
            getRoomPkInfo()
        }
        // All five views share this fragment as their listener; onClick tells them apart by
        // identity.
        requireView().findViewById<RoundTextView>(R.id.leftSupport).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.rightSupport).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pkRuleLayout).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.mic_seat_left).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.mic_seat_right).setOnClickListener(this)

        setOpenAudioRightViews()
        /** 视图初始化 */
        resetInitViews()
        /** pk结束消息观察者 */
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_END_NOTIFY, this)
        /** pk信息更新消息观察者 */
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_INFO_UPDATE, this)
        /** PK闭麦操作观察者 */
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_MUTE_OPER_FROM_FORESERVICE, this)
        /** pk说话通知 */
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_SPEAKING_NOTIFY, this)
        /** PK声网token */
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_AGORA_TOKEN, this)

        // Resets any media relay left over from an earlier session when the panel first shows.
        AgoraEngineManager.resetMediaRelay()
    }

    /**
     * No separate data loading is done here; the first fetch starts in initView.
     */
    override fun initData() {
    }

    /** 支持用户 */
    fun supportUser(data: RoomPKInfoResult.Data?) {
        // Null data sends nothing. Tapping yourself opens your own data card; tapping another
        // anchor opens the gift panel on the gift tab with that anchor as target.
        val user = SimpleUserResult()
        data?.apply {
            user.id = this.id
            user.nickname = this.nickname
            user.avatar = this.pic_url
            if (UserSession.getUserId() == user.id) {
                ObserverCenter.getInstance()
                    .notifyDataChanged(
                        IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD,
                        UserSession.getUserId()
                    )
            } else {
                val giftPanelBean = GiftPanelBean(user, RoomSelectTargetUserView.TAB_GIFT, false)
                ObserverCenter.getInstance()
                    .notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, giftPanelBean)
            }
        }
    }


    companion object {

    }
}
