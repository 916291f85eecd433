package com.renranex.roar.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lianlwl.erpang.R
import com.renranex.roar.entity.ShowGiftDlgState
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.GiftUtil
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback
import unnamed.BaseDialog

/**
 * The room's gift panel (ShowGiftDialogObserver): whom the gift goes to (the user the panel was
 * opened for, else the room's owner), the gifts of CacheStore's gift list, and the send button,
 * which sends the chosen gift through RoomRepository.sendGiftV2 and closes the panel once the
 * server took it.
 */
class GiftDialog(activity: Activity) : BaseDialog(activity, R.layout.dialog_gift, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM) {

    private var targetId = 0

    private var selectedGift: GiftListResult.Gift? = null

    init {
        findViewById<View>(R.id.gift_send_button).setOnClickListener { sendGift() }
    }

    fun showDialog(state: ShowGiftDlgState) {
        val user = state.giftPanelBean?.user
        targetId = user?.id ?: (RoomManager.mResult?.owner?.id ?: 0)
        findViewById<TextView>(R.id.gift_target_name).text = user?.nickname ?: context.getString(R.string.gift_target_owner)
        val gifts = CacheStore.getAllGiftList()?.giftList.orEmpty()
        if (gifts.isEmpty()) {
            // The list the main screen loads at start did not come: asked again for the next opening.
            GiftUtil.getGiftListFromNet()
        }
        fillGifts(gifts)
        show()
    }

    private fun fillGifts(gifts: List<GiftListResult.Gift>) {
        val row = findViewById<LinearLayout>(R.id.gift_list)
        row.removeAllViews()
        selectedGift = null
        val size = DensityUtils.dp2px(56)
        for (gift in gifts) {
            val item = ImageView(context)
            item.setBackgroundResource(R.drawable.selector_gift_item)
            ImageLoader2.requestImage(item, gift.picUrl, R.drawable.default_gift_icon)
            item.setOnClickListener {
                for (i in 0 until row.childCount) {
                    row.getChildAt(i).isSelected = false
                }
                it.isSelected = true
                selectedGift = gift
            }
            row.addView(item, LinearLayout.LayoutParams(size, size))
        }
        findViewById<View>(R.id.gift_empty_text).visibility = if (gifts.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun sendGift() {
        val gift = selectedGift
        if (gift == null) {
            ToastUtils.showToast(context.getString(R.string.gift_choose_first))
            return
        }
        RoomRepository.sendGiftV2(GiftUtil.SendGiftScene.ROOM, targetId, RoomManager.currRoomID.toString(),
                gift.id, gift.id.toString(), false).enqueue(object : ApiCallback<BaseResult>() {
            override fun onSuccess(result: BaseResult) {
                dismiss()
            }

            // The server's reason (e.g. too small a balance) when it gave one; the panel stays open.
            private var reason: String? = null

            override fun onFail(result: BaseResult) {
                reason = result.serverMsg
            }

            override fun onFail(code: Int) {
                ToastUtils.showToast(reason ?: context.getString(R.string.gift_send_failed))
            }
        })
    }
}
