package com.renranex.roar.utils

import android.content.Context
import android.view.View

import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.result.PkPreCheckResult
import com.renranex.roar.result.RoomPKInfoResult
import com.renranex.roar.ui.dialog.PkSearchDialog

import pl.droidsonroids.gif.GifImageView

/**
 * Data of the room PK panel. The current room's side is always shown on the left: in a cross-room
 * PK where the current room is the result's right (blue) side, the two sides, and their best
 * supporters, swap places. In a PK inside one room nothing swaps.
 *
 * It also keeps, per anchor user id, the views on the PK panel that show that anchor's emoji and
 * magic effects, so the mic seat list can play them there.
 */
object PkDataHelper {

    /**
     * This object, for Java callers that write `PkDataHelper.instance`.
     */
    @JvmField
    val instance: PkDataHelper = this

    /**
     * PK scored by the value of the gifts received (1 分贝 = 1 point).
     */
    const val PK_POWER_TYPE = "POWER"

    /**
     * PK scored by the number of gift senders (1 person = 1 point).
     */
    const val PK_HOT_TYPE = "HOT"

    /**
     * Shortest bar of the score bar in dp, so the losing side's bar stays visible.
     */
    private const val MIN_PROGRESS_DP = 23

    /**
     * The emoji and magic effect views of one anchor on the PK panel.
     */
    class FaceViews(
        val mSvgaFace: SVGAImageView?,
        val mImgFace: GifImageView?,
        val mSvgaMagic: SVGAImageView?
    )

    /**
     * Face views by anchor user id; cleared when the panel shows other anchors.
     */
    @JvmField
    val faceMap: MutableMap<Int, FaceViews> = HashMap()

    @JvmStatic
    fun setMicSeatFaceView(userId: Int, faceViews: FaceViews) {
        faceMap[userId] = faceViews
    }

    /**
     * The face views of the anchor [userId], or null when that user is not on the PK panel.
     */
    fun getPkFaceViewFromUserId(userId: Int): FaceViews? = faceMap[userId]

    /**
     * Whether the right side is the current room's and the left side is not, so the two swap.
     */
    private fun isSwapped(leftRoomId: Int?, rightRoomId: Int?): Boolean {
        val current = RoomManager.currRoomID
        return rightRoomId == current && leftRoomId != current
    }

    /**
     * The side shown on the left: the current room's side.
     */
    @JvmStatic
    fun getVSDataLeft(left: RoomPKInfoResult.Data?, right: RoomPKInfoResult.Data?): RoomPKInfoResult.Data? {
        return if (isSwapped(left?.room_id, right?.room_id)) right else left
    }

    /**
     * The side shown on the right: the other room's side.
     */
    @JvmStatic
    fun getVSDataRight(left: RoomPKInfoResult.Data?, right: RoomPKInfoResult.Data?): RoomPKInfoResult.Data? {
        return if (isSwapped(left?.room_id, right?.room_id)) left else right
    }

    /**
     * The best supporter shown on the left. The supporters carry the room id of their side.
     */
    @JvmStatic
    fun getVSLeftTop1(redTop1: RoomPKInfoResult.TopUser?, blueTop1: RoomPKInfoResult.TopUser?): RoomPKInfoResult.TopUser? {
        return if (isTop1Swapped(redTop1, blueTop1)) blueTop1 else redTop1
    }

    /**
     * The best supporter shown on the right.
     */
    @JvmStatic
    fun getVSRightTop1(redTop1: RoomPKInfoResult.TopUser?, blueTop1: RoomPKInfoResult.TopUser?): RoomPKInfoResult.TopUser? {
        return if (isTop1Swapped(redTop1, blueTop1)) redTop1 else blueTop1
    }

    /**
     * A missing supporter carries no room id, so the other one decides.
     */
    private fun isTop1Swapped(redTop1: RoomPKInfoResult.TopUser?, blueTop1: RoomPKInfoResult.TopUser?): Boolean {
        val current = RoomManager.currRoomID
        if (blueTop1 != null) {
            return blueTop1.roomId == current && redTop1?.roomId != current
        }
        return redTop1 != null && redTop1.roomId != current && redTop1.roomId != 0
    }

    /**
     * Splits the score bar of [totalWidth] dp between [leftView] and [rightView]: the left bar gets
     * [leftPercent] percent, but never less than 23 dp nor so much that the right bar gets less.
     */
    @JvmStatic
    fun setPkProgressV2(leftView: View?, rightView: View?, totalWidth: Int, leftPercent: Int) {
        if (leftView == null || rightView == null) {
            return
        }
        val total = DensityUtils.dp2px(totalWidth)
        val min = DensityUtils.dp2px(MIN_PROGRESS_DP)
        var width = (total * (leftPercent.toFloat() / 100)).toInt()
        if (total > min * 2) {
            width = width.coerceIn(min, total - min)
        }
        val leftParams = leftView.layoutParams ?: return
        val rightParams = rightView.layoutParams ?: return
        leftParams.width = width
        rightParams.width = total - width
        // Assigning the parameters back requests a new layout.
        leftView.layoutParams = leftParams
        rightView.layoutParams = rightParams
    }

    /**
     * Forgets the face views, whose panel is gone.
     */
    @JvmStatic
    fun release() {
        faceMap.clear()
    }

    /**
     * The PK picker's search for another room's host; [onDone] runs when it closes.
     */
    fun showPkSearchDialog(context: Context, giftId: Int, result: PkPreCheckResult?, onDone: Runnable) {
        val dialog = PkSearchDialog(context, giftId, result, true)
        dialog.setOnDismissListener { onDone.run() }
        dialog.show()
    }
}
