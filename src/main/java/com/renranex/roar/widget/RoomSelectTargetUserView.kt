package com.renranex.roar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lianlwl.erpang.R
import com.renranex.roar.result.SimpleUserResult
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.UserSession

/**
 * The gift panel's target row: whom a gift or an interaction goes to. [TAB_GIFT] and [TAB_HUDONG]
 * are the panel's two tabs, which a [com.renranex.roar.entity.GiftPanelBean] opens on. The row
 * offers the user the panel was opened for (else the room's owner) and the others on the seats;
 * the interaction tab also offers everyone on the seats at once ([ALL_ON_SEATS]).
 */
class RoomSelectTargetUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    companion object {
        @JvmStatic
        val TAB_GIFT = 0

        @JvmStatic
        val TAB_HUDONG = 1

        const val ALL_ON_SEATS = -1
    }

    /** The chosen user's id, or [ALL_ON_SEATS]. */
    var targetId = 0
        private set

    fun showTargets(first: SimpleUserResult?, allOnSeats: Boolean) {
        val targets = LinkedHashMap<Int, String>()
        val owner = RoomManager.mResult?.owner
        if (first != null) {
            targets[first.id] = first.nickname ?: ""
        } else {
            targets[owner?.id ?: 0] = context.getString(R.string.gift_target_owner)
        }
        for (seat in RoomManager.mResult?.seat_list.orEmpty()) {
            val user = seat?.chat_info ?: continue
            if (user.user_id != UserSession.getUserId() && !targets.containsKey(user.user_id)) {
                targets[user.user_id] = user.nickname ?: ""
            }
        }
        if (allOnSeats) {
            targets[ALL_ON_SEATS] = context.getString(R.string.gift_target_all)
        }
        val list = findViewById<LinearLayout>(R.id.gift_target_list)
        list.removeAllViews()
        for ((id, name) in targets) {
            val chip = TextView(context)
            chip.text = name
            chip.setTextColor(0xFFFFFFFF.toInt())
            chip.setBackgroundResource(R.drawable.selector_gift_item)
            val pad = DensityUtils.dp2px(6)
            chip.setPadding(pad, pad / 2, pad, pad / 2)
            chip.setOnClickListener { choose(it, id, name) }
            list.addView(chip)
        }
        choose(list.getChildAt(0), targets.keys.first(), targets.values.first())
    }

    private fun choose(chip: View, id: Int, name: String) {
        val list = findViewById<LinearLayout>(R.id.gift_target_list)
        for (i in 0 until list.childCount) {
            list.getChildAt(i).isSelected = list.getChildAt(i) == chip
        }
        targetId = id
        findViewById<TextView>(R.id.gift_target_name).text = name
    }
}
