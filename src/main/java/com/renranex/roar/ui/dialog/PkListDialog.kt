/*
 * Builds a bottom sheet of one PK side's supporters and fills it from a single rank request sent
 * in onCreate. PkRankCallback writes the answer into the dialog's public adapter. Tapping a row's
 * child view closes the sheet and broadcasts that user's ID, so the room can open the data card.
 */
package com.renranex.roar.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.PkRankResult
import com.renranex.roar.ui.adapter.PkRankListAdapter
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.UserSession
import unnamed.BaseCallback

/**
 * PK支持榜: one side's supporters of a PK (side "red" or "blue"), by contribution; a tap on a row
 * opens that user's data card.
 */
class PkListDialog(context: Context, private val pkId: String, private val side: String, private val isCross: Boolean) :
    Dialog(context) {

    val adapter = PkRankListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pk_list)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // A cross-room PK gets the plain title whatever the side; otherwise only the exact string
        // "red" gives the red title, and any other side gets blue.
        findViewById<TextView>(R.id.pkListTitle).text = when {
            isCross -> "支持榜"
            side == "red" -> "红方支持榜"
            else -> "蓝方支持榜"
        }
        val list = findViewById<RecyclerView>(R.id.pkList)
        list.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(list)
        adapter.setOnItemChildClickListener { adapter, _, position ->
            (adapter.getItem(position) as? com.renranex.roar.result.SimpleUserResult)?.let {
                dismiss()
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, it.id)
            }
        }
        // A pkId that is not a number is sent as 0; "red" asks for side 1, and any other side for
        // 2.
        RepositoryModule.provideLiveRoomRepository()
            .getPkRank(pkId.toIntOrNull() ?: 0, RoomManager.currRoomID.toString(), "", if (side == "red") 1 else 2, 50, UserSession.accessToken)
            .enqueue(PkRankCallback(this))
    }
}

class PkRankCallback(private val dialog: PkListDialog) : BaseCallback<PkRankResult>() {
    override fun onSuccess(result: PkRankResult) {
        // A null item list clears the rows instead of keeping the old ones.
        dialog.adapter.setNewData(result.items ?: emptyList())
    }
}
