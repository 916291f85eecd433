/*
 * Shows the rooms of one feed module in a three-column grid, fetched once when the screen opens.
 * The intent supplies the title, the module id and a content type. The new-room type uses the
 * paged new-room request, and any other type uses the module's more-rooms request. The title is
 * also handed to every card through the adapter's tag.
 */
package com.renranex.roar.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.RoomData
import com.renranex.roar.fragment.RecommandFragment
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.RecommModuleMoreRoomsResult
import com.renranex.roar.utils.RoomCardHelper
import unnamed.ApiCallback

/**
 * "查看更多" of a feed section: all rooms of the module, as cards in three columns.
 */
class MoreRoomListActivity : AppCompatActivity() {

    internal val adapter = MoreRoomAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_room_list)
        val title = intent.getStringExtra(MORE_TITLE) ?: ""
        findViewById<TextView>(R.id.tvTitle).text = title
        val list = findViewById<RecyclerView>(R.id.roomListView)
        list.layoutManager = GridLayoutManager(this, 3)
        adapter.tag = title
        adapter.bindToRecyclerView(list)
        // May be null; only the more-rooms branch substitutes a default.
        val moduleId = intent.getStringExtra(MODULE_ID)
        val call = if (intent.getIntExtra(CONTENT_TYPE, 0) == RecommandFragment.NEW_ROOM_RECOMMEND) {
            // Requests only the first page of up to PAGE_SIZE (60) rooms; no further pages are
            // loaded.
            ApiRepository.getNewRoomRecommModuleRooms(1, PAGE_SIZE, moduleId)
        } else {
            // A missing module id is sent as an empty string, and the second argument as null.
            ApiRepository.getRecommModuleMoreRoomData(moduleId ?: "", null)
        }
        call.enqueue(MoreRoomsCallback(this))
    }

    internal class MoreRoomAdapter : BaseQuickAdapter<RoomData, BaseViewHolder>(R.layout.room_item_type_1) {
        /**
         * Stays empty until onCreate sets the title.
         */
        var tag: String = ""

        override fun convert(helper: BaseViewHolder, item: RoomData) {
            RoomCardHelper.fillRoomDataStyle1(helper.itemView, item, tag)
        }
    }

    private class MoreRoomsCallback(private val activity: MoreRoomListActivity) : ApiCallback<RecommModuleMoreRoomsResult>() {
        override fun onSuccess(result: RecommModuleMoreRoomsResult) {
            activity.adapter.setNewData(result.items)
        }
    }

    companion object {
        const val MORE_TITLE = "more_title"
        const val MODULE_ID = "module_id"
        const val CONTENT_TYPE = "content_type"
        private const val PAGE_SIZE = 60
    }
}
