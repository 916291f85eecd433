/*
 * Renders room VIP cards for a user's profile page in a RecyclerView. The constructor fixes the
 * owner's nickname, ID and ID-hiding flag, which are shared by every card. Callers assign list
 * through setRoomVipCardList and then refresh the adapter themselves. Binding sets colours, text,
 * the room cover and the card background for each card. On the user's own page, each card also
 * gets a remaining-time hint and a return button that reports the card to vipCardInterface. Live
 * rooms get an SVGA marker decoded from assets, and onViewAttachedToWindow restarts that animation
 * when a row comes back on screen.
 */
package com.renranex.roar.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.result.RoomVipCard
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.SvgaParserHolder
import com.renranex.roar.widget.RoundImageView

class VipCardAdapter(myQZonePage: Boolean, nickName: String, userId: Int, shadowIDFlag: Boolean) : RecyclerView.Adapter<VipCardAdapter.VipCardViewHolder>() {

    var list: List<RoomVipCard>? = null
    /**
     * Applies to every card at once: when true, all room covers are drawn at half opacity.
     */
    var expired: Boolean = false
    var isMyQZonePage: Boolean = false
    var nickName: String = ""
    var userId: Int = 0
    var shadowIDFlag: Boolean = false

    init {
        this.isMyQZonePage = myQZonePage
        this.nickName = nickName
        this.userId = userId
        this.shadowIDFlag = shadowIDFlag
    }

    var removeVipCardPosition: Int? = 0

    interface VipCardListener {
        fun backVipCard(holder: RoomVipCard)
    }

    /**
     * Receives the card whose return button was tapped; it is only wired up when isMyQZonePage is
     * true.
     */
    var vipCardInterface: VipCardListener? = null

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the change to show.
     */
    fun setRoomVipCardList(data: List<RoomVipCard>) {
        list = data
    }

    override fun onBindViewHolder(holder: VipCardViewHolder, position: Int) {
        val data = list?.get(position)
        // Card colours must be parseable colour strings such as "#FFFFFF", otherwise
        // Color.parseColor throws while binding.
        holder.nickName.setTextColor(Color.parseColor(data?.cardInfo?.userFontColor))
        holder.roomName.text = data?.room_title
        holder.roomName.setTextColor(Color.parseColor(data?.cardInfo?.roomFontColor))
        holder.vipTxt.setTextColor(Color.parseColor(data?.cardInfo?.fontColor))
        // With shadowIDFlag set, the ID is replaced by "保密中", so user 123 named "Ann" shows as
        // "Ann (耳旁号: 保密中)" instead of "Ann (耳旁号: 123)".
        val id = if (shadowIDFlag) "保密中" else "$userId"
        holder.nickName.text = String.format("%s (耳旁号: %s)", nickName, id)


        if (isMyQZonePage) {
            holder.tvCardTime.visibility=View.VISIBLE
            // For example, remainDuration 3, durationUnit "天" and sendCoins 100 give "3 天内再赠送 100
            // 分贝的礼物可保留".
            holder.tvCardTime.text=String.format("%s内再赠送 %d 分贝的礼物可保留", "${data?.remainDuration} ${data?.durationUnit}", data?.sendCoins)
        }

        ImageLoader2.requestImage(holder.roomCover, data?.room_cover, DensityUtils.dp2px(33), DensityUtils.dp2px(33), R.drawable.default_room_cover)
        ImageLoader2.requestImage2(holder.vipCardBg, data?.cardInfo?.cover, DensityUtils.dp2px(255), DensityUtils.dp2px(133), R.drawable.vip_card_default_bg)
        if (expired) {
            holder.roomCover.alpha = 0.5f
        } else {
            holder.roomCover.alpha = 1f
        }

        if (isMyQZonePage) {
            holder.backVipCard.visibility = View.VISIBLE
            holder.backVipCard.tag = data
            holder.backVipCard.setOnClickListener {
                // Looks up the card from list at click time using the position captured at bind.
                vipCardInterface?.backVipCard(list?.get(position)!!)
            }
        } else {
            holder.backVipCard.visibility = View.GONE
        }
        if (data != null) {
            // Only live rooms start an asset decode; SvgaDecodeCallback receives this holder for
            // when decoding finishes.
            if (data.isLive) {
                SvgaParserHolder.parser.decodeFromAssets("svga/my_page_vip_card.svga", SvgaDecodeCallback(holder));
            }else{
                // Hides the marker that a recycled live row may have left visible.
                holder.svgaMarker.visibility=View.GONE
            }
        }
        holder.vipCardBg.setOnClickListener(VipCardBgClickListener(data))


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.vip_card_item, parent, false)
        return VipCardViewHolder(itemView)
    }


    /**
     * A visible marker identifies a live row, so its animation is restarted each time the row is
     * attached again.
     */
    override fun onViewAttachedToWindow(holder: VipCardViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder?.svgaRoomLive!=null&&holder?.svgaMarker!=null&&holder?.svgaMarker?.visibility ==View.VISIBLE) {
            holder?.svgaRoomLive?.startAnimation()
        }
    }



    /**
     * Looks up every child view once per inflated row, so binding only reads these fields.
     */
    class VipCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vipCardBg: ImageView = view.findViewById(R.id.vipCardBg)
        val roomCover: RoundImageView = view.findViewById(R.id.roomCover)
        val roomName: TextView = view.findViewById(R.id.roomName)
        val vipTxt: TextView = view.findViewById(R.id.vipTxt)
        val nickName: TextView = view.findViewById(R.id.nickName)
        val backVipCard: RelativeLayout = view.findViewById(R.id.backVipCard)
        val svgaRoomLive: SVGAImageView = view.findViewById(R.id.svgaRoomLive)
        val svgaMarker: RelativeLayout = view.findViewById(R.id.svgaMarker)
        val tvCardTime: TextView = view.findViewById(R.id.tv_card_time)
    }
}
