/*
 * Binds each relation row: the nickname text, the avatar loaded with a default cover as fallback,
 * and click listeners on the level and nickname views that are built from this adapter and the
 * row's item.
 */
package com.renranex.roar.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.result.RelationUserItem
import com.renranex.roar.utils.ImageLoader2

/**
 * The user's intimacy relations (MyIntimacyDescViewModule.loadUserPage): each row's intimacy
 * level and nickname open their custom settings through intimacyInterface.
 */
class RelationListAdapter : BaseQuickAdapter<RelationUserItem, BaseViewHolder>(R.layout.item_relation_user) {

    /**
     * The screen implements this; checkIntimacyLevel takes a page along with the user id, while
     * checkIntimacyLevelNickName takes the id only.
     */
    interface IntimacyListener {
        fun checkIntimacyLevel(userId: Int, page: Int)

        fun checkIntimacyLevelNickName(userId: Int)
    }

    var intimacyInterface: IntimacyListener? = null

    override fun convert(helper: BaseViewHolder, item: RelationUserItem) {
        helper.setText(R.id.relationNickName, item.user.nickname)
        ImageLoader2.requestImage(helper.getView(R.id.relationAvatar), item.user.avatar, R.drawable.icon_default_user_cover)
        // A fresh listener is made on each bind with the row's current item, so a recycled row
        // answers for the item it now shows.
        helper.getView<android.view.View>(R.id.relationLevel).setOnClickListener(IntimacyLevelClickListener(this, item))
        helper.getView<android.view.View>(R.id.relationNickName).setOnClickListener(IntimacyNickNameClickListener(this, item))
    }
}
