/*
 * Binds each user who joined a koi round to a row of avatar, name and reward amount in 分贝.
 */
package com.renranex.roar.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.KoiDetailResult
import com.renranex.roar.utils.ImageLoader2

/**
 * The users who joined a koi round, in KoiComeDetailDialog: avatar, name and reward.
 */
class KoiComeUserAdapter : BaseQuickAdapter<KoiDetailResult.User, BaseViewHolder>(R.layout.item_koi_come_user) {
    override fun convert(helper: BaseViewHolder, item: KoiDetailResult.User) {
        ImageLoader2.requestImage(helper.getView<ImageView>(R.id.koi_user_avatar), item.avatar, R.drawable.default_user_bg)
        helper.setText(R.id.koi_user_name, item.nickname)
        // A missing description leaves a leading space: null and 20 give " 20 分贝", while X and 20
        // give "X 20 分贝".
        helper.setText(R.id.koi_user_reward, "${item.rewardDesc ?: ""} ${item.rewardAmount} 分贝")
    }
}
