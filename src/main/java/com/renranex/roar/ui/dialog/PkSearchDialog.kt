package com.renranex.roar.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.PkPreCheckResult
import com.renranex.roar.result.SimpleUserResult
import com.renranex.roar.ui.adapter.PkSelectUserAdapter
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.UserSession

/**
 * 选择PK对象: the host picks whom to PK with, a user on this room's mics (the PK starts at once) or,
 * by the search ([searchMode]), a host of another room (who is invited). [giftId] and [result] (the
 * PK check that let the host in) are handed on to the search.
 */
class PkSearchDialog(context: Context, val giftId: Int, val result: PkPreCheckResult?, private val searchMode: Boolean) :
    Dialog(context) {

    val adapter = PkSelectUserAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pk_search)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        val list = findViewById<RecyclerView>(R.id.pkUserList)
        list.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(list)
        adapter.setOnItemChildClickListener { _, _, position -> adapter.getItem(position)?.let { startPk(it) } }
        if (searchMode) {
            findViewById<View>(R.id.micTab).visibility = View.GONE
            findViewById<View>(R.id.searchEdit).visibility = View.VISIBLE
            findViewById<View>(R.id.searchBtn).setOnClickListener { search(findViewById<EditText>(R.id.searchEdit).text.toString().trim()) }
        } else {
            findViewById<View>(R.id.micTab).setOnClickListener(MicTabClickListener(this))
            findViewById<View>(R.id.searchBtn).setOnClickListener(PkSearchClickListener(this))
            refreshTabUi(0)
            getMicUser()
        }
    }

    /** Marks the tab shown (0: 麦上用户). */
    fun refreshTabUi(index: Int) {
        findViewById<TextView>(R.id.micTab).isSelected = index == 0
    }

    /** The users on this room's mics, but the host. */
    fun getMicUser() {
        RepositoryModule.provideLiveRoomRepository()
            .getRoomOnMicUsers(RoomManager.currRoomID.toString(), UserSession.accessToken)
            .enqueue(PkUsersCallback(this))
    }

    fun showUsers(users: List<SimpleUserResult>) {
        adapter.setNewData(users.filter { it.id != UserSession.getUserId() })
    }

    /** Hosts of other rooms found by nickname or ID. */
    fun search(keyword: String) {
        if (keyword.isEmpty()) return
        RepositoryModule.provideUserRepository().searchUser(keyword, 1, 20, UserSession.accessToken)
            .enqueue(PkSearchCallback(this))
    }

    /** Starts the PK with a user on this room's mics, or invites another room's host. */
    fun startPk(user: SimpleUserResult) {
        RepositoryModule.provideLiveRoomRepository()
            .startRoomPk(RoomManager.currRoomID.toString(), 0, PK_TIME, user.id.toString(), 0, !user.isPkSearch, UserSession.accessToken)
            .enqueue(StartPkCallback(this))
    }

    companion object {
        /** PK时长 (秒) */
        const val PK_TIME = 300
    }
}
