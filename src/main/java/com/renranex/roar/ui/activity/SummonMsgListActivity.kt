/*
 * Lists the users who answered the current summon, with their avatars and any message awaiting a
 * reply. The view model's list LiveData fills the adapter, and onResume reloads it each time the
 * screen returns. A row opens the chat with that user. The reset button asks the view model to
 * reset the summon, and its reset LiveData then closes the screen.
 */
package com.renranex.roar.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.result.SummonMsgListResult
import com.renranex.roar.ui.viewmodule.SummonMsgListViewModule
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.UserSession

/**
 * The replies to the user's summon: who answered, and what of theirs awaits a reply. A row opens
 * the chat with them; the button summons again.
 */
class SummonMsgListActivity : AppCompatActivity() {

    lateinit var viewModel: SummonMsgListViewModule
        /**
         * Readable from outside but only assigned here, in onCreate.
         */
        private set

    val adapter = ReplyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summon_msg_list_activity)
        viewModel = ViewModelProvider(this).get(SummonMsgListViewModule::class.java)
        val list = findViewById<RecyclerView>(R.id.summonReplyList)
        list.layoutManager = LinearLayoutManager(this)
        // Attaches the adapter to the list.
        adapter.bindToRecyclerView(list)
        adapter.setOnItemClickListener { _, _, position ->
            val user = adapter.data[position].user
            // The chat is opened with the user's id as text and their nickname.
            UserSession.enterChat(this, user.id.toString(), user.nickname)
        }
        findViewById<View>(R.id.summonResetBtn).setOnClickListener { viewModel.resetSummon() }
        // A null list is passed on as null.
        viewModel.datasLiveData.observe(this, Observer { adapter.setNewData(it?.toMutableList()) })
        // Any value on the reset LiveData, whatever its content, finishes the screen.
        viewModel.datasResetCallLiveData.observe(this, Observer { finish() })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fresh after coming back from a chat.
        viewModel.loadCallInfo()
    }

    class ReplyAdapter : BaseQuickAdapter<SummonMsgListResult.SummonMsgUser, BaseViewHolder>(R.layout.summon_msg_list_item) {
        override fun convert(helper: BaseViewHolder, item: SummonMsgListResult.SummonMsgUser) {
            helper.setText(R.id.summonReplyName, item.user.nickname)
            // An empty or missing message leaves the line blank. Otherwise it is formatted into
            // summon_need_reply.
            helper.setText(R.id.summonReplyMsg, if (item.msgNeedReplay.isNullOrEmpty()) "" else
                helper.itemView.context.getString(R.string.summon_need_reply, item.msgNeedReplay))
            // default_user_bg is given along with the avatar URL.
            ImageLoader2.requestImage(helper.getView<ImageView>(R.id.summonReplyAvatar), item.user.avatar, R.drawable.default_user_bg)
        }
    }
}
