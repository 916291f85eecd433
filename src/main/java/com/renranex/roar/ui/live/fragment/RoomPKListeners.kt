package com.renranex.roar.ui.live.fragment

import android.os.CountDownTimer
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.RoomPKInfoResult
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.widget.animation.AnimatorHelper
import unnamed.BaseCallback

/** PK倒计时: "倒计时 mm:ss" of the seconds left, 00:00 at the end. */
class PkCountDownTimer(private val view: TextView?, private val time: Long, millis: Long, interval: Long) : CountDownTimer(millis, interval) {
    override fun onTick(millisUntilFinished: Long) {
        show(minOf(time, millisUntilFinished / 1000))
    }

    override fun onFinish() {
        show(0)
    }

    private fun show(seconds: Long) {
        view?.text = String.format("倒计时 %02d:%02d", seconds / 60, seconds % 60)
    }
}

/** 退出游戏 / 继续游戏: either button closes the confirm dialog. */
class ConfirmPositiveListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

class ConfirmNegativeListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/** The room's PK info: kept in RoomManager for the panel's taps, then shown while the panel lives. */
class RoomPkInfoCallback(private val fragment: RoomPKFragment) : BaseCallback<RoomPKInfoResult>() {
    override fun onSuccess(result: RoomPKInfoResult) {
        RoomManager.roomPKInfoResult = result
        if (fragment.view != null) {
            fragment.handlePkResult(result)
        }
    }
}

/** The PK mute switch: on success the right anchor's switch shows the new state. */
class PkMuteRoomCallback(private val fragment: RoomPKFragment, private val switchFlag: String) : BaseCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        fragment.view?.findViewById<CheckedTextView>(R.id.openAudioRight)?.isChecked = switchFlag == "off"
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}

/** Plays a decoded SVGA once on its view. */
open class PkSvgaCallback(private val svgaView: SVGAImageView?) : SVGAParser.ParseCompletion {
    open val playLoops = 1

    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaView?.apply {
            visibility = View.VISIBLE
            setImageDrawable(SVGADrawable(videoItem))
            loops = playLoops
            startAnimation()
        }
    }

    override fun onError() {
    }
}

/** The speaking wave on an anchor's seat. */
class SpeakingWaveCallback(waveView: SVGAImageView?) : PkSvgaCallback(waveView)

/** The flying sprite on the score bar's divider, looping. */
class PkProgressFlightCallback(fragment: RoomPKFragment) : PkSvgaCallback(fragment.view?.findViewById(R.id.pkRrogressDivider)) {
    override val playLoops = 0
}

/** VS开场: shows and plays the VS animation. */
class StartPkRunnable(private val fragment: RoomPKFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<SVGAImageView>(R.id.vsSvga)?.apply {
            visibility = View.VISIBLE
            loops = 1
            startAnimation()
        }
    }
}

/** The PK type icon grows in with the animated fraction. */
class PkTypeAnimUpdateListener(private val fragment: RoomPKFragment) : AnimatorHelper.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: AnimatorHelper) {
        val value = animation.getAnimatedValue() as Float
        fragment.view?.findViewById<ImageView>(R.id.pkType)?.apply {
            scaleX = value
            scaleY = value
        }
    }
}
