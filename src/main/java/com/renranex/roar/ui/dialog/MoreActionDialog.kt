/*
 * Bottom dialog that shows a five-column grid of room play-mode actions: the spy game, dating mode
 * and team battles. The entries and labels come from RoomManager's current room result.
 * Construction builds the list once, after the adapter and its click listener exist. The public
 * methods either send on/off requests for dating and the spy game, with callbacks that receive
 * this dialog, or open confirmation and notice dialogs. Those dialogs lead to the spy requests or
 * to PK cancellation. The dialog also registers as an IssueObserver and detaches from
 * ObserverCenter when dismissed.
 */
package com.renranex.roar.ui.dialog

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.MoreActionItem
import com.renranex.roar.network.repository.GameRepository
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.ui.adapter.MoreActionAdapter
import com.renranex.roar.utils.DialogUtils
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.UserSession

import kotlinx.android.synthetic.main.room_games_more_action_dlg.*

import unnamed.BaseDialog

class MoreActionDialog(private val context: Context) : BaseDialog(context, R.layout.room_games_more_action_dlg, -1, -2, 80),
    IssueObserver {

    var adapter: MoreActionAdapter? = null
    /**
     * Rebuilt on each setPara call. It is cleared first, so repeated calls do not duplicate items.
     */
    private val actionItems = mutableListOf<MoreActionItem>()

    private var roomInfo: LiveRoomInfoResult? = null

    init {
        DialogUtils.setBottomDialogAttribute(this)
        setOnDismissListener {
        }
        // initListView must run first. It creates the adapter that setPara fills, and setPara's
        // adapter?.setNewData would show nothing with a null adapter.
        initView()
    }

    override fun dismiss() {
        super.dismiss()
        // Also unregisters from ObserverCenter, so no issue notifications reach a closed dialog.
        ObserverCenter.getInstance().removeObserver(this)
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
    }

    fun initView() {
        initListView()
        setPara()
    }

    /**
     * Builds the action list from RoomManager.mResult; with no room result nothing is built and
     * the dialog dismisses itself. Example: take a room that is not in SPY mode, has family type 0
     * with DATING on, shows the team fight switch and has no TEAM_FIGHT game. It yields three
     * items: open spy, close dating and open team battle.
     */
    private fun setPara() {
        roomInfo = roomInfo
        actionItems.clear()
        RoomManager.mResult?.let {
            // 关闭卧底
            if (RoomManager.mResult?.roomGameData != null && RoomManager.checkRoomPlayMode(
                    "SPY"
                )
            ) {
                // The close label appears only while game data exists and the play mode is SPY.
                // Every other case offers opening the spy game.
                val item = MoreActionItem().apply {
                    name = "关闭谁是卧底"
                    resid = R.drawable.wodi_game_open_icon
                }
                actionItems.add(item)
            } else {
                // 开启卧底
                val item = MoreActionItem().apply {
                    name = "开启谁是卧底"
                    resid = R.drawable.wodi_game_open_icon_1
                }
                actionItems.add(item)
            }
            // 开启/关闭 交友模式
            it.family_info?.let { familyInfo ->
                if (familyInfo.type == 0) {
                    // Dating items are added only when family_info exists and its type is 0. The
                    // label depends on whether DATING mode is already on.
                    if (RoomManager.checkRoomPlayMode("DATING")) {
                        val item = MoreActionItem().apply {
                            name = "关闭交友模式"
                            resid = R.drawable.jiaoyou_icon
                        }
                        actionItems.add(item)
                    } else {
                        val item = MoreActionItem().apply {
                            name = "开启交友模式"
                            resid = R.drawable.jiaoyou_icon_1
                        }
                        actionItems.add(item)
                    }
                }
            }
            // Team battle items appear only when the room result has isTeamFightShowSwitch set to
            // true.
            if (RoomManager.mResult != null &&
                RoomManager.mResult?.isTeamFightShowSwitch == true
            ) { //团战开关
                // True only when the current game data has game_type TEAM_FIGHT. Otherwise a
                // single start item is offered.
                var mode = false
                if (RoomManager.mResult?.roomGameData != null) {
                    if ("TEAM_FIGHT" == RoomManager.mResult?.roomGameData?.game_type) {
                        mode = true
                    }
                }
                if (mode) {
                    // Status 1 offers end, extend and mic queue actions. Status 2 offers only
                    // ending the punishment, and any other or missing status offers ending the
                    // battle with the start icon.
                    when(RoomManager.mResult?.roomGameData?.data?.status) {
                        1 -> {
                            MoreActionItem().apply {
                                name = "结束团战"
                                resid = R.drawable.icon_close_group_battle
                                actionItems.add(this)
                            }
                            MoreActionItem().apply {
                                name = "增加团战时长"
                                resid = R.drawable.icon_increase_group_battle_time
                                actionItems.add(this)
                            }
                            MoreActionItem().apply {
                                name = "排麦管理"
                                resid = R.drawable.icon_apply_mic_manager
                                actionItems.add(this)
                            }
                        }
                        2 -> {
                            MoreActionItem().apply {
                                name = "结束惩罚"
                                resid = R.drawable.icon_close_group_battle
                                actionItems.add(this)
                            }
                        }
                        else -> {
                            MoreActionItem().apply {
                                name = "结束团战"
                                resid = R.drawable.icon_start_group_pk
                                actionItems.add(this)
                            }
                        }
                    }

                } else {
                    MoreActionItem().apply {
                        name = "开启团战"
                        resid = R.drawable.icon_start_group_pk
                        actionItems.add(this)
                    }
                }
            }
            // When checkRoomType(0) is false, the dialog also queues a PK pre-check with the room
            // id and access token. PreCheckRoomPkCallback, which gets this dialog, handles the
            // reply.
            if (!RoomManager.checkRoomType(0)) {
                RepositoryModule.provideLiveRoomRepository().preCheckRoomPk(RoomManager.currRoomID.toString(), UserSession.accessToken)
                    .enqueue(PreCheckRoomPkCallback(this))
            }
            // The adapter gets the list now, without waiting for the queued PK pre-check to
            // answer.
            adapter?.setNewData(actionItems)
        } ?: dismiss()
    }

    private fun initListView() {
        // Five spans per row. The grid manager is typed as a LinearLayoutManager, and its
        // orientation is set to vertical.
        val layoutManager: LinearLayoutManager = GridLayoutManager(context, 5)
        listView.layoutManager = layoutManager
        layoutManager.orientation = RecyclerView.VERTICAL
        adapter = MoreActionAdapter()
        listView.adapter = adapter
        // The divider uses sign_item_divider when that drawable resolves; otherwise the decoration
        // keeps its default divider.
        val itemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.sign_item_divider)
        drawable?.apply {
            itemDecoration.setDrawable(this)
        }
        listView.addItemDecoration(itemDecoration)
        // Item taps go to MoreActionClickListener, which holds this dialog.
        adapter?.setListener(MoreActionClickListener(this))
    }

    /**
     * true sends the dating-on request and false the dating-off one. Both carry the room id as a
     * string plus the session access token, and their callbacks receive this dialog.
     */
    fun openDating(isOpen: Boolean) {
        if (isOpen) {
            RepositoryModule.provideLiveRoomRepository().requestDatingOn(RoomManager.currRoomID.toString(), UserSession.accessToken)
                .enqueue(DatingOnCallback(this))
        } else {
            RepositoryModule.provideLiveRoomRepository().requestDatingOff(RoomManager.currRoomID.toString(), UserSession.accessToken)
                .enqueue(DatingOffCallback(this))
        }
    }

    /**
     * Uses GameRepository with the raw room id. The flag is passed on to the callback along with
     * this dialog.
     */
    fun roomSpyOn(isSpyOn: Boolean) {
        val id = RoomManager.currRoomID
        if (isSpyOn) {
            GameRepository.spyGameOn(id).enqueue(SpyGameOnCallback(this, isSpyOn))
        } else {
            GameRepository.spyGameOff(id).enqueue(SpyGameOffCallback(this, isSpyOn))
        }
    }

    /**
     * Confirmation before turning the spy game on. Only the positive button sends the request,
     * after closing the confirmation.
     */
    fun showDianTaiConfigure() {
        val confirmDialog = ConfirmDialog(context)
        confirmDialog.setContentText("开启谁是卧底")
        confirmDialog.setViceContentText("会自动切换房间模式：默认模式")
        confirmDialog.setPositiveButtonText("开启游戏")
        confirmDialog.setNegativeButtonText("取消")
        confirmDialog.setPositiveButtonClickListener {
            confirmDialog.dismiss()
            roomSpyOn(true)
        }
        confirmDialog.setNegativeButtonClickListener { confirmDialog.dismiss() }
        confirmDialog.show()
    }

    /**
     * Single-button notice with the given title, saying the current play mode has to be closed
     * first. Its button only dismisses it.
     */
    fun showSecondConfiureDlg(title: String) {
        val confirmDialog = CommandDlg(context, false)
        confirmDialog.setTitleText(title)
        confirmDialog.setSubTitleText("需要关闭当前玩法模式")
        confirmDialog.setPositiveButtonText("我知道了")
        confirmDialog.setPositiveButtonClickListener { confirmDialog.dismiss() }
        confirmDialog.show()
    }

    /**
     * Asks whether to cancel the running PK. The positive action is the shared PkCancelListener,
     * and the negative one just closes the prompt.
     */
    fun showStartPkConfigSecond() {
        val confirmDialog = ConfirmDialog(context)
        confirmDialog.setContentText("是否取消本局PK？")
        confirmDialog.setViceContentText("取消本局PK会清空双方记分")
        confirmDialog.setPositiveButtonText("取消PK")
        confirmDialog.setNegativeButtonText("继续PK")
        confirmDialog.setPositiveButtonClickListener(PkCancelListener)
        confirmDialog.setNegativeButtonClickListener {
            confirmDialog.dismiss()
        }
        confirmDialog.show()
    }

    /**
     * Confirmation before turning the spy game off. The positive button calls roomSpyOn(false),
     * and the negative button closes the prompt.
     */
    fun showWoDiCloseSecConfiureDlg(title: String) {
        val confirmDialog = ConfirmDialog(context)
        confirmDialog.setContentText(title)
        confirmDialog.setPositiveButtonText("关闭游戏")
        confirmDialog.setPositiveButtonClickListener {
            roomSpyOn(false)
        }
        confirmDialog.setNegativeButtonText(R.string.cancel)
        confirmDialog.setNegativeButtonClickListener { confirmDialog.dismiss() }
        confirmDialog.show()
    }
}
