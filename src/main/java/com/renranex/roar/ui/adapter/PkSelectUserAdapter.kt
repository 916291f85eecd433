/*
 * Binds each SimpleUserResult into a row for choosing a PK opponent, with one of two layouts
 * chosen per item. isPkSearch rows show the other-room block, with PK status and either the pretty
 * number or the plain ID. All other rows show the same-room block, with on-mic and pretty-number
 * markers. An on-mic user gets a colored avatar border and the tvChat view. Room titles and the
 * owner tag are read from the shared RoomManager.I.mResult on each bind, and itemLayout is
 * registered as a child click view.
 */
package com.renranex.roar.ui.adapter

import android.content.res.ColorStateList
import android.view.View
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

class PkSelectUserAdapter : BaseQuickAdapter<SimpleUserResult, BaseViewHolder>(R.layout.pk_select_user_item) {

    /**
     * Same lookup as the rank list. It returns early, leaving the view cleared and hidden, when there is no
     * room data, no titles, an out-of-range level or no view. Level 0 clears and hides the view.
     */
    private fun setRoomLevelTitle(level: Int, titleTV: TextView?) {
        titleTV?.text = ""
        titleTV?.visibility = View.GONE
        if (RoomManager.I.mResult == null || RoomManager.I.mResult!!.getmLevelTitle() == null) return
        val levelTitles = RoomManager.I.mResult!!.getmLevelTitle()
        if (levelTitles == null || level >= levelTitles.size) return
        val title = levelTitles[level]
        titleTV ?: return
        if (level >= 1) {
            // The parent is shown too, so the badge is not left inside a hidden container.
            titleTV.visibility = View.VISIBLE
            (titleTV.parent as View).visibility = View.VISIBLE
            LevelIconHelper.setRoomTitleLevelIcon(titleTV, level, title, 9, DensityUtils.dp2px(12))
        } else {
            titleTV.text = ""
            titleTV.visibility = View.GONE
        }
    }

    override fun convert(holder: BaseViewHolder?, item: SimpleUserResult?) {
        holder?.getView<RoundImageView>(R.id.avatar)?.let {
            ImageLoader2.requestImage(it,item?.avatar,R.drawable.pk_micseat_empty)
            // Only an isOnLineMic value of true picks the color_EC265F border from the
            // io.rong.imkit resources. False, or a null item, gets the translucent border.
            if (item?.isOnLineMic == true) {
                it.setBorderColor(ColorStateList.valueOf(ContextCompat.getColor(it.context,io.rong.imkit.R.color.color_EC265F)))
            }else{
                it.setBorderColor(ColorStateList.valueOf(ContextCompat.getColor(it.context,R.color.translucent)))
            }
        }
        holder?.setText(R.id.nickname,item?.nickname)
        holder?.addOnClickListener(R.id.itemLayout)

        // generate level
        LevelIconHelper.setUserLevel(holder?.getView<TextView>(R.id.level), item?.level?.level ?: 0, DensityUtils.dp2px(12))
        // A missing level defaults to 1 for the room title but to 0 for the user badge above.
        setRoomLevelTitle(item?.level?.level ?: 1, holder?.getView<TextView>(R.id.headRank))

        if (item?.isOnLineMic == true) {
            holder?.getView<View>(R.id.tvChat)?.visibility = View.VISIBLE
        } else {
            holder?.getView<View>(R.id.tvChat)?.visibility = View.GONE
        }

        // A null item or a false isPkSearch falls to the same-room branch.
        if (item != null && item.isPkSearch) {
            holder?.getView<View>(R.id.layoutSameRoom)?.visibility = View.GONE
            holder?.getView<View>(R.id.layoutOtherRoom)?.visibility = View.VISIBLE
            holder?.getView<View>(R.id.ivTagOnMic)?.visibility = View.GONE
            // tvPking shows only for users already in a PK.
            if(item.isPk)  holder?.getView<View>(R.id.tvPking)?.visibility = View.VISIBLE else holder?.getView<View>(R.id.tvPking)?.visibility = View.GONE

            // A positive cuteId replaces the plain ID. For example, cuteId 8888 shows "8888" in
            // tvPrettyNum and hides tvId, while 0 shows "ID:" followed by the id.
            if(item.cuteId>0) {
                holder?.getView<View>(R.id.prettyLayout)?.visibility = View.VISIBLE
                holder?.getView<TextView>(R.id.tvPrettyNum)?.text= "" +item.cuteId
                holder?.getView<TextView>(R.id.tvId)?.visibility = View.GONE
            }else{
                holder?.getView<View>(R.id.prettyLayout)?.visibility = View.GONE
                holder?.getView<TextView>(R.id.tvId)?.visibility = View.VISIBLE
                holder?.getView<TextView>(R.id.tvId)?.text="ID:"+item.id
            }
            // level1 is the badge inside the other-room block and gets the same level value as the
            // first badge.
            LevelIconHelper.setUserLevel(holder?.getView<TextView>(R.id.level1), item.level?.level ?: 0, DensityUtils.dp2px(12))
        } else {
            holder?.getView<View>(R.id.layoutSameRoom)?.visibility = View.VISIBLE
            holder?.getView<View>(R.id.layoutOtherRoom)?.visibility = View.GONE
            holder?.getView<View>(R.id.tvPking)?.visibility = View.GONE
            // Same-room rows always show the on-mic tag, while other-room rows hide it.
            holder?.getView<View>(R.id.ivTagOnMic)?.visibility = View.VISIBLE
            // Kotlin precedence reads this as (cuteId ?: 0) > 0, so a null item hides the marker.
            if(item?.cuteId?:0>0){
                holder?.getView<View>(R.id.ivCuteId)?.visibility = View.VISIBLE
            }else{
                holder?.getView<View>(R.id.ivCuteId)?.visibility = View.GONE
            }
        }

        // The owner tag shows when this user's id equals the current room owner's id.
        if (RoomManager.I.mResult?.owner?.id == item?.id) {
            holder?.getView<View>(R.id.ivTagHomeOwner)?.visibility = View.VISIBLE
        } else {
            holder?.getView<View>(R.id.ivTagHomeOwner)?.visibility = View.GONE
        }
    }
}
