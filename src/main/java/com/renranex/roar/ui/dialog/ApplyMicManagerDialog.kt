/*
 * Shows a bottom-sheet list of pending mic applications for the current room and lets the host
 * agree to or reject each one. Construction registers the dialog with ObserverCenter for two issue
 * keys, builds the list, and then asks LiveRoomRepository for the list. The response reaches
 * handleData through LoadApplyMicListCallback. A pushed single application is appended locally,
 * while a count-change notice triggers a full reload. Agree and reject send requests whose results
 * go to separate callback classes, and detaching from the window unregisters the observer.
 */
package com.renranex.roar.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lianlwl.erpang.R
import com.renranex.roar.R as RoarR
import com.renranex.roar.app.Injection
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.ApplyMicListItem
import com.renranex.roar.entity.ApplyMicListResult
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.adapter.ApplyMicListAdapter
import com.renranex.roar.utils.DialogUtils
import com.renranex.roar.utils.RoomManager
import unnamed.BaseDialog
import unnamed.LiveRoomRepository

class ApplyMicManagerDialog : BaseDialog, IssueObserver {

    private var callback : ((Int)->Unit)? = null

    private var adapter : ApplyMicListAdapter? = null

    // the context passed in, used instead of the dialog's themed wrapper
    private val ownerContext : Context

    /**
     * Obtained once per dialog from Injection, and every network call in this dialog goes through
     * it.
     */
    private var repository : LiveRoomRepository = Injection.provideLiveRoomRepository()

    /**
     * ownerContext is assigned first because initView and handleData read it, and initView runs
     * before loadData so the adapter exists by the time a response reaches handleData.
     */
    constructor(context: Context) : super(context, R.layout.layout_apply_mic_manager_dlg, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM) {
        ownerContext = context
        DialogUtils.setBottomDialogAttribute(this, Gravity.BOTTOM, R.style.mobileGiftDialogWindowAnim, 0.3f)
        ObserverCenter.getInstance()
                .addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC, this)
        ObserverCenter.getInstance()
                .addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_COUNT_CHANGE, this)
        initView()
        loadData()
    }

    fun initView() {
        // Each listener receives this dialog so it can call back into it; because the lookups use
        // safe calls, a missing view only skips its wiring.
        findViewById<ImageView>(RoarR.id.btnClose)?.setOnClickListener(CloseClickListener(this))
        findViewById<SwipeRefreshLayout>(RoarR.id.srlRefresh)?.setOnRefreshListener(RefreshListener(this))
        val recyclerView = findViewById<RecyclerView>(RoarR.id.applyList)
        recyclerView?.layoutManager = LinearLayoutManager(ownerContext)


        adapter = ApplyMicListAdapter()
        recyclerView?.adapter = adapter
        // Clicks on child views inside a row are routed through ItemChildClickListener, which
        // holds this dialog.
        adapter?.setOnItemChildClickListener( ItemChildClickListener(this))
    }

    fun loadData() {
        // Fetches the full list for the room that RoomManager reports as current; the result
        // arrives asynchronously in LoadApplyMicListCallback.
        repository.loadApplyMicList(RoomManager.I.getCurrRoomID())
                .enqueue(LoadApplyMicListCallback(this))
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        // A pushed application is inserted at index size, which is 0 when data is null, so it
        // lands at the end and the title is recounted: 3 rows become 4 and the title shows 4. A
        // payload of another type is ignored, and any exception from the insert is caught and
        // dropped.
        if(key == IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC) {
            try {
                val mic = data as? Message.TeamFightApplyMic
                if(mic != null) {
                    adapter?.addData(adapter?.data?.size ?: 0, mic.getmData())
                    findViewById<TextView>(RoarR.id.tvTitle)?.let {
                        it.text = "当前${adapter?.data?.size ?: 0}人申请上麦"
                    }
                }
            } catch (e : Exception) {}
        } else if(key == IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_COUNT_CHANGE) {
            // A count change carries no list, so the whole list is fetched again.
            loadData()
        }
    }

    fun handleData(result: ApplyMicListResult?) {

        // A null result or an empty item list installs the empty placeholder view, and setNewData
        // then receives null or an empty list.
        if(result == null || (result?.items?.isEmpty() == true)){
            adapter?.emptyView = View.inflate(ownerContext, R.layout.empty_hot_room_view, null)
        }

        // The list is replaced rather than merged, so rows appended from pushes are dropped on
        // each reload.
        adapter?.setNewData(result?.items?.toMutableList())
        findViewById<TextView>(RoarR.id.tvTitle)?.let {
            it.text = "当前${adapter?.data?.size ?: 0}人申请上麦"
        }
    }

    /**
     * Sends a rejection for the row's userId in the current room, and RejectApplyMicCallback
     * handles the response.
     */
    fun reject(item: ApplyMicListItem, position: Int) {
        repository.rejectApplyMic(RoomManager.I.getCurrRoomID(), item.userId)
                .enqueue(RejectApplyMicCallback(this))
    }

    /**
     * Sends an approval for the row's userId in the current room, and AllowApplyMicCallback
     * handles the response.
     */
    fun agree(item: ApplyMicListItem, position: Int) {
        repository.allowApplyMic(RoomManager.I.getCurrRoomID(), item.userId)
                .enqueue(AllowApplyMicCallback(this))
    }

    /**
     * Returns the dialog itself so showDialog can chain construction, callback assignment and show
     * in one expression.
     */
    fun setCallback(call : ((Int) -> Unit)? = null) : Dialog {
        callback = call
        return this
    }

    companion object {
        fun showDialog(context : Context, callback : ((Int)->Unit)? = null) {
            val dialog = ApplyMicManagerDialog(context).setCallback(callback)
            dialog.show()
            // Reports the dialog to the GrowingIO SDK after show() has run.
            VdsAgent.showDialog(dialog)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes this dialog from ObserverCenter so pushes for both keys are no longer delivered
        // once it leaves the window.
        ObserverCenter.getInstance().removeObserver(this)
    }

}
