package com.renranex.roar.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.FriendData
import com.renranex.roar.fragment.FansFragment
import com.renranex.roar.fragment.FollowClickListener
import com.renranex.roar.utils.ImageLoader2

/**
 * Rows of a friends list: avatar, nickname and a follow button. In the fans list ([fansFragment]
 * set) the button follows or unfollows the fan; in the followed list it is a child click.
 */
class FriendListAdapter(private val fansFragment: FansFragment?) : BaseQuickAdapter<FriendData, BaseViewHolder>(R.layout.friend_list_item) {

    override fun convert(helper: BaseViewHolder, item: FriendData) {
        helper.setText(R.id.friendNickname, item.nickname)
        ImageLoader2.requestImage(helper.getView<ImageView>(R.id.friendAvatar), item.avatar, R.drawable.default_user_bg)
        if (fansFragment == null) {
            helper.setText(R.id.followBtn, "已关注")
            helper.addOnClickListener(R.id.followBtn)
        } else {
            helper.setText(R.id.followBtn, if (item.followed) "已关注" else "回关")
            helper.getView<android.view.View>(R.id.followBtn).setOnClickListener(FollowClickListener(fansFragment, !item.followed, item.id))
        }
    }
}
