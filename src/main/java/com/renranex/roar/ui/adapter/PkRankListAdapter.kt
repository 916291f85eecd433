/*
 * Binds each SimpleUserResult into a PK ranking row: avatar, nickname, user level badge, room
 * level title, pretty-number and room-owner markers, contribution total and a rank marker. Room
 * titles and the owner id come from the shared RoomManager.I.mResult, read on each bind, so a
 * change there shows only after rebinding. Each row's rank comes from its adapter position, so the
 * list order is the ranking. itemLayout is registered as a child click view, so taps on it reach
 * the adapter's item child click handling.
 */
package com.renranex.roar.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.result.SimpleUserResult
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.LevelIconHelper
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.widget.RoundImageView

class PkRankListAdapter : BaseQuickAdapter<SimpleUserResult, BaseViewHolder>(R.layout.pk_rank_list_item) {

    /**
     * Shows the room title badge by indexing the current room's level titles with the level.
     * The view is cleared and hidden first, so it stays so when there is no room result, no title
     * list, or the level is past the list end. Level 0 also clears and hides the view.
     */
    private fun setRoomLevelTitle(level: Int, titleTV: TextView?) {
        titleTV?.text = ""
        titleTV?.visibility = View.GONE
        if (RoomManager.I.mResult == null || RoomManager.I.mResult!!.getmLevelTitle() == null) return
        val levelTitles = RoomManager.I.mResult!!.getmLevelTitle()
        // Levels index the title list directly, so a list of 5 titles serves levels 0 to 4, and
        // level 5 returns with the view still hidden.
        if (levelTitles == null || level >= (levelTitles?.size ?: 0)) return
        val title = levelTitles?.get(level)
        titleTV ?: return
        if (level >= 1) {
            titleTV?.visibility = View.VISIBLE
            (titleTV?.parent as View).visibility = View.VISIBLE
            LevelIconHelper.setRoomTitleLevelIcon(titleTV, level, title, 9, DensityUtils.dp2px(12))
        } else {
            titleTV?.text = ""
            titleTV?.visibility = View.GONE
        }
    }

    override fun convert(holder: BaseViewHolder?, item: SimpleUserResult?) {
        holder?.getView<RoundImageView>(R.id.avatar)?.let {
            ImageLoader2.requestImage(it, item?.avatar, R.drawable.pk_micseat_empty)
            // The border is reset to translucent on every bind, so a recycled holder never keeps
            // another row's border.
            it.setBorderColor(ColorStateList.valueOf(ContextCompat.getColor(it.context, R.color.translucent)))
        }
        holder?.setText(R.id.nickname, item?.nickname)
        holder?.addOnClickListener(R.id.itemLayout)
        holder?.getView<TextView>(R.id.level)?.let {
            LevelIconHelper.setUserLevel(it, item?.level?.level ?: 0, DensityUtils.dp2px(12))
        }

        holder?.getView<TextView>(R.id.headRank)?.let {
            // A missing level defaults to 1 here but to 0 for the user badge above, so a user with
            // no level can still get the title at index 1.
            setRoomLevelTitle(item?.level?.level ?: 1, it)
        }

        // Any positive cuteId shows the pretty-number marker. A null item or a cuteId of 0 hides
        // it.
        if ((item?.cuteId ?: 0) > 0) {
            holder?.getView<View>(R.id.ivCuteId)?.visibility = View.VISIBLE
        } else {
            holder?.getView<View>(R.id.ivCuteId)?.visibility = View.GONE
        }

        // The owner tag shows when this user's id equals the current room owner's id.
        if (RoomManager.I.mResult?.owner?.id == item?.id) {
            holder?.getView<View>(R.id.ivTagHomeOwner)?.visibility = View.VISIBLE
        } else {
            holder?.getView<View>(R.id.ivTagHomeOwner)?.visibility = View.GONE
        }

        holder?.getView<TextView>(R.id.tvContributeCount)?.text = item?.total.toString()
        // Each bind resets to the icon form first, so a recycled holder that showed a text rank is
        // switched back.
        holder?.getView<View>(R.id.tvRank)?.visibility = View.GONE
        holder?.getView<View>(R.id.ivRank)?.visibility = View.VISIBLE

        var position = holder?.adapterPosition

        // Positions 0, 1 and 2 get the three medal images. Any other position shows its 1-based
        // rank as text.
        when (position) {
            0 -> {
                holder?.getView<ImageView>(R.id.ivRank)?.setImageResource(R.drawable.icon_pk_rank_1)
            }
            1 -> {
                holder?.getView<ImageView>(R.id.ivRank)?.setImageResource(R.drawable.icon_pk_rank_2)
            }
            2 -> {
                holder?.getView<ImageView>(R.id.ivRank)?.setImageResource(R.drawable.icon_pk_rank_3)
            }
            else -> {
                holder?.getView<View>(R.id.tvRank)?.visibility = View.VISIBLE
                holder?.getView<View>(R.id.ivRank)?.visibility = View.GONE
                // Ranks are 1-based, so position 7 shows "8".
                holder?.getView<TextView>(R.id.tvRank)?.text = (holder!!.adapterPosition + 1).toString()
            }

        }
    }
}
