/*
 * Loads the love-wall entries with one request when the screen opens. The entries appear in a
 * single-column list that reuses the more-room list layout. The callback holds the activity and
 * replaces the adapter's data on success; failures are left to ApiCallback.
 */
package com.renranex.roar.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.LoveWallData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.LoveWallListResult
import unnamed.ApiCallback

/**
 * The love wall (表白墙): who sent whom which gift, newest first.
 */
class LoveWallActivity : AppCompatActivity() {

    /**
     * Created together with the activity, so the callback can fill it whenever the response
     * arrives.
     */
    internal val adapter = LoveWallAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_room_list)
        findViewById<TextView>(R.id.tvTitle).text = "表白墙"
        val list = findViewById<RecyclerView>(R.id.roomListView)
        list.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(list)
        ApiRepository.getLoveWallData().enqueue(LoveWallCallback(this))
    }

    internal class LoveWallAdapter : BaseQuickAdapter<LoveWallData, BaseViewHolder>(R.layout.love_wall_item) {
        override fun convert(helper: BaseViewHolder, item: LoveWallData) {
            helper.setText(R.id.tvSend, item.send_user.nickname)
            helper.setText(R.id.tvReceive, "送给 ${item.receive_user.nickname}")
            // A missing gift shows a count of 0 and no name.
            helper.setText(R.id.tvGift, " ${item.gift?.count ?: 0}个${item.gift?.name ?: ""}")
        }
    }

    private class LoveWallCallback(private val activity: LoveWallActivity) : ApiCallback<LoveWallListResult>() {
        override fun onSuccess(result: LoveWallListResult) {
            activity.adapter.setNewData(result.items)
        }
    }
}
