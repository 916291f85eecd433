/*
 * Binds one row of the liked-people list from a MeetingSayHiPersonListResult.Data entry. The row
 * shows nickname, 40dp avatar, location, age, sex styling, a message-style time and a level badge.
 * Tapping the avatar is handled by a LikePersonClickListener built from this adapter and the item.
 * Taps on itemLayout are reported through the adapter's child-click callback. Each field is
 * rewritten on every bind, so recycled rows do not keep stale values.
 */
package com.renranex.roar.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.result.MeetingSayHiPersonListResult
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.LevelIconHelper
import com.renranex.roar.utils.TimeUtils

open class MyLikePersonListAdapter : BaseQuickAdapter<MeetingSayHiPersonListResult.Data, BaseViewHolder>(R.layout.my_like_person_item) {

    override fun convert(helper: BaseViewHolder?, item: MeetingSayHiPersonListResult.Data?) {
        helper?.setText(R.id.nickName,item?.user?.nickname)
        ImageLoader2.requestImage(helper?.getView(R.id.pic), item?.user?.avatar, DensityUtils.dp2px(40), DensityUtils.dp2px(40), R.drawable.default_user_bg)
        // Joins province and city with a dash, e.g. province "Hubei", city "Wuhan" gives
        // "Hubei-Wuhan".
        helper?.setText(R.id.location,item?.user?.address?.province + "-" + item?.user?.address?.city)
        helper?.setText(R.id.years,item?.user?.age.toString())
        helper?.getView<ImageView>(R.id.pic)?.setOnClickListener(LikePersonClickListener(this,item))

        // Only sex 1 gets the male icon and background; every other value, including a missing
        // user, gets the female styling.
        if (item?.user?.sex == 1) {
            helper?.getView<TextView>(R.id.sexType)?.setBackgroundResource(R.drawable.male_icon)
            helper?.getView<LinearLayout>(R.id.yearsLayout)?.setBackgroundResource(R.drawable.shape_sex_male_bg)
        } else {
            helper?.getView<TextView>(R.id.sexType)?.setBackgroundResource(R.drawable.female_icon)
            helper?.getView<LinearLayout>(R.id.yearsLayout)?.setBackgroundResource(R.drawable.shape_sex_female_bg)
        }
        // Clears the time first, because a recycled row would otherwise keep the previous person's
        // time when this item has none.
        helper?.setText(io.rong.imkit.R.id.time,"")
        item?.time?.let {
            // The server time must match "yyyy-MM-dd HH:mm:ss" before it is formatted as a
            // chat-style relative time.
            val longTime = TimeUtils.stringToLong(it, "yyyy-MM-dd HH:mm:ss")
            helper?.setText(io.rong.imkit.R.id.time, TimeUtils.parseMessageTime(longTime))
        }

        // A missing level shows as level 1, with the badge drawn at 14dp.
        LevelIconHelper.setUserLevel(helper?.getView<TextView>(R.id.userLevel), item?.user?.level?.level ?: 1, DensityUtils.dp2px(14))
        helper?.addOnClickListener(R.id.itemLayout)
    }
}
