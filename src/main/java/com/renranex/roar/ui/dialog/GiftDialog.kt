/*
 * A bottom panel whose state is the current tab plus the one item chosen on it. showDialog is the
 * entry point: it records the target user, writes the balance and opens a tab. Every tab switch
 * rebuilds the single shared row, either from the cached gift list or from the interaction menus
 * fetched for the current room. The send button acts according to the tab after checking that
 * something is chosen. Both requests report to SentCallback, which dismisses on success and
 * otherwise shows a toast.
 */
package com.renranex.roar.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.entity.ShowGiftDlgState
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.result.InteractiveMenuListResult
import com.renranex.roar.result.SimpleUserResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.GiftUtil
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.RoomSelectTargetUserView
import unnamed.ApiCallback
import unnamed.BaseDialog

/**
 * The room's gift panel (ShowGiftDialogObserver): whom the gift goes to (RoomSelectTargetUserView:
 * the user the panel was opened for, else the room's owner, or another user on the seats), the
 * gift tab with the gifts of CacheStore's gift list (picture, name and price), the interaction tab
 * with the room's interactions, the user's balance, and the send button, which sends the chosen
 * gift through RoomRepository.sendGiftV2 or starts the chosen interaction through
 * RoomRepository.startInteractive, and closes the panel once the server took it.
 */
class GiftDialog(activity: Activity) : BaseDialog(activity, R.layout.dialog_gift, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM) {

    /**
     * This lookup runs during construction, so the layout given to BaseDialog must contain
     * gift_target_view.
     */
    private val targets = findViewById<RoomSelectTargetUserView>(R.id.gift_target_view)

    /**
     * Null when the panel state carries no user; it is handed to the target view on every tab
     * switch.
     */
    private var user: SimpleUserResult? = null

    /**
     * Chooses the send action, and is checked again when a late menu reply arrives.
     */
    private var tab = RoomSelectTargetUserView.TAB_GIFT

    /**
     * Reset to null whenever the row is rebuilt, so a send never uses an item from the other tab
     * or from an earlier opening.
     */
    private var selectedGift: GiftListResult.Gift? = null

    private var selectedMenu: InteractiveMenuListResult.Menu? = null

    init {
        findViewById<View>(R.id.gift_send_button).setOnClickListener {
            if (tab == RoomSelectTargetUserView.TAB_HUDONG) startInteractive() else sendGift()
        }
        findViewById<View>(R.id.gift_tab_gift).setOnClickListener { showTab(RoomSelectTargetUserView.TAB_GIFT) }
        findViewById<View>(R.id.gift_tab_hudong).setOnClickListener { showTab(RoomSelectTargetUserView.TAB_HUDONG) }
    }

    fun showDialog(state: ShowGiftDlgState) {
        user = state.giftPanelBean?.user
        // Falls back to 0 when no user info or finance is cached. The balance is read only on
        // opening, not after a send.
        findViewById<TextView>(R.id.gift_balance).text = context.getString(R.string.gift_balance,
                UserSession.getUserInfo()?.finance?.balance ?: 0L)
        // Any index other than TAB_HUDONG takes the gift path in showTab.
        showTab(state.giftPanelBean?.tabIndex ?: RoomSelectTargetUserView.TAB_GIFT)
        show()
    }

    private fun showTab(index: Int) {
        tab = index
        val hudong = index == RoomSelectTargetUserView.TAB_HUDONG
        findViewById<View>(R.id.gift_tab_gift).isSelected = !hudong
        findViewById<View>(R.id.gift_tab_hudong).isSelected = hudong
        targets.showTargets(user, hudong)
        if (hudong) {
            // Empties the row and the choice at once, so old gifts cannot be picked while the
            // menus load.
            fillMenus(emptyList())
            RepositoryModule.provideLiveRoomRepository().getInteractiveMenuList(RoomManager.currRoomID,
                    UserSession.accessToken).enqueue(object : ApiCallback<InteractiveMenuListResult>() {
                override fun onSuccess(result: InteractiveMenuListResult) {
                    // A reply that arrives after the user went back to the gift tab is dropped, so
                    // it cannot replace the gift row.
                    if (tab == RoomSelectTargetUserView.TAB_HUDONG) fillMenus(result.data.orEmpty())
                }
            })
            return
        }
        // Gifts come only from the cache. A null cache or list gives an empty row with the empty
        // text showing.
        val gifts = CacheStore.getAllGiftList()?.giftList.orEmpty()
        if (gifts.isEmpty()) {
            // The list the main screen loads at start did not come: asked again for the next opening.
            GiftUtil.getGiftListFromNet()
        }
        fillGifts(gifts)
    }

    private fun fillMenus(menus: List<InteractiveMenuListResult.Menu>) {
        fillRow(menus, R.string.hudong_list_empty, { menu ->
            TextView(context).apply {
                text = menu.name
                gravity = Gravity.CENTER
                setTextColor(0xFFFFFFFF.toInt())
            }
        }) { selectedMenu = it }
    }

    private fun fillGifts(gifts: List<GiftListResult.Gift>) {
        fillRow(gifts, R.string.gift_list_empty, { gift ->
            LayoutInflater.from(context).inflate(R.layout.item_gift, null).also {
                ImageLoader2.requestImage(it.findViewById(R.id.gift_icon), gift.picUrl, R.drawable.default_gift_icon)
                it.findViewById<TextView>(R.id.gift_name).text = gift.name
                it.findViewById<TextView>(R.id.gift_price).text = context.getString(R.string.gift_price, gift.price)
            }
        }) { selectedGift = it }
    }

    /** Fills the panel's row with [items], each shown by [itemView]; a tap marks it and hands it to [choose]. */
    private fun <T> fillRow(items: List<T>, emptyText: Int, itemView: (T) -> View, choose: (T?) -> Unit) {
        val row = findViewById<LinearLayout>(R.id.gift_list)
        // Every rebuild empties the row and clears the choice through choose(null).
        row.removeAllViews()
        choose(null)
        // Each cell is 56 dp wide, converted to pixels; its height follows the content.
        val size = DensityUtils.dp2px(56)
        for (item in items) {
            val view = itemView(item)
            view.setBackgroundResource(R.drawable.selector_gift_item)
            view.setOnClickListener {
                // All cells are unmarked before the tapped one is marked, so at most one cell is
                // selected.
                for (i in 0 until row.childCount) {
                    row.getChildAt(i).isSelected = false
                }
                it.isSelected = true
                choose(item)
            }
            row.addView(view, LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val empty = findViewById<TextView>(R.id.gift_empty_text)
        empty.setText(emptyText)
        // Both row kinds set their own empty text, which is visible only when items is empty.
        empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun sendGift() {
        val gift = selectedGift
        if (gift == null) {
            ToastUtils.showToast(context.getString(R.string.gift_choose_first))
            return
        }
        // The target is read from the target view at send time. The gift id is passed both as a
        // number and as a string.
        RoomRepository.sendGiftV2(GiftUtil.SendGiftScene.ROOM, targets.targetId, RoomManager.currRoomID.toString(),
                gift.id, gift.id.toString(), false).enqueue(SentCallback())
    }

    private fun startInteractive() {
        val menu = selectedMenu
        if (menu == null) {
            ToastUtils.showToast(context.getString(R.string.hudong_choose_first))
            return
        }
        // ALL_ON_SEATS targets every seated user, and the request then carries no user id.
        val all = targets.targetId == RoomSelectTargetUserView.ALL_ON_SEATS
        RoomRepository.startInteractive(RoomManager.currRoomID, menu.id, if (all) "SEAT_ALL_USER" else "SINGLE_USER",
                if (all) null else targets.targetId.toString()).enqueue(SentCallback())
    }

    /**
     * Shared by both sends; a success closes the panel.
     */
    private inner class SentCallback : ApiCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            dismiss()
        }

        // The server's reason (e.g. too small a balance) when it gave one; the panel stays open.
        private var reason: String? = null

        /**
         * This overload only records the message. The toast comes from onFail(code), using the
         * reason if one was recorded, else the generic text.
         */
        override fun onFail(result: BaseResult) {
            reason = result.serverMsg
        }

        override fun onFail(code: Int) {
            ToastUtils.showToast(reason ?: context.getString(R.string.gift_send_failed))
        }
    }
}
