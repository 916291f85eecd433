/*
 * Shows the friends the server reports as online, as a list of rows. When the view is created, the
 * adapter is bound to the list and the online-friends request is enqueued. A successful answer is
 * written to onlineFriends, and RoomOnlineDataObserver, tied to the view's lifecycle, receives
 * each new list. Taps on a row's avatar, chat button or find button go to
 * RoomOnlineItemChildClickListener.
 */
package com.renranex.roar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.FriendData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.MyFollowedListResult
import com.renranex.roar.utils.ImageLoader2
import unnamed.ApiCallback

/**
 * 在线好友, a tab of the room's IM sheet: the friends online now. A row's avatar opens their page,
 * 私聊 the chat with them, and 找TA, shown while they are in a room, enters that room.
 */
class RoomOnlineFragment : Fragment() {

    var friendDatas: ArrayList<FriendData>? = ArrayList()

    val mAdater = object : BaseQuickAdapter<FriendData, BaseViewHolder>(R.layout.room_online_item) {
        override fun convert(helper: BaseViewHolder, item: FriendData) {
            ImageLoader2.requestImage(helper.getView(R.id.avatarV), item.avatar, R.drawable.icon_default_user_cover)
            helper.setText(R.id.onlineNickName, item.nickname)
            // The find button shows only while chating_room_id is nonzero. For example, 0 hides it
            // and 1234 shows it.
            helper.getView<View>(R.id.findV).visibility = if (item.chating_room_id != 0) View.VISIBLE else View.GONE
            // Only these three child views are registered, so the item-child listener fires for
            // them and not for other parts of the row.
            helper.addOnClickListener(R.id.avatarV, R.id.chatTv, R.id.findV)
        }
    }

    /**
     * The online friends as the server last answered.
     */
    val onlineFriends = MutableLiveData<List<FriendData>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.room_im_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.roomImList)
        list.layoutManager = LinearLayoutManager(context)
        mAdater.bindToRecyclerView(list)
        mAdater.onItemChildClickListener = RoomOnlineItemChildClickListener(this)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. The
        // next onViewCreated registers a fresh one.
        onlineFriends.observe(viewLifecycleOwner, RoomOnlineDataObserver(this))
        // The request is sent again each time the view is created. Only success is handled, so a
        // failed call leaves onlineFriends as it was.
        ApiRepository.getOnlineFriends().enqueue(object : ApiCallback<MyFollowedListResult>() {
            override fun onSuccess(result: MyFollowedListResult) {
                onlineFriends.value = result.items
            }
        })
    }
}
