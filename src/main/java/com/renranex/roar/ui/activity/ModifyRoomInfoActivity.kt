/*
 * Edits the current room in three steps through ModifyRoomVM. First, getRoomInfo fills the text
 * fields and the guest-seat pair. Next, picking a cover uploads it and refreshes the preview.
 * Last, save sends every field back with modifyRoomInfo. The room id and password come from
 * RoomManager for both loading and saving.
 */
package com.renranex.roar.ui.activity

import android.content.Intent
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.renranex.roar.R
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.viewmodule.ModifyRoomVM
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.ImageSelector

/**
 * 修改房间资料: the current room's title, notice, welcome, cover and guest seat, opened from the
 * room's admin sheet. The room's info is loaded first; saving sends it back as edited.
 */
class ModifyRoomInfoActivity : KotlinBaseViewModelActivity<ModifyRoomVM>() {

    companion object {
        private const val REQUEST_COVER = 0x21
    }

    override fun getLayoutId() = R.layout.activity_modify_room_info

    override fun providerVMClass() = ModifyRoomVM::class.java

    override fun initView() {
        findViewById<CheckedTextView>(R.id.openGuestSeat).setOnClickListener(GuestSeatCheckListener(this))
        // Checks "close" and unchecks "open", so the pair acts like a radio group.
        findViewById<CheckedTextView>(R.id.closeGuestSeat).setOnClickListener {
            (it as CheckedTextView).isChecked = true
            findViewById<CheckedTextView>(R.id.openGuestSeat).isChecked = false
        }
        findViewById<ImageView>(R.id.roomCover).setOnClickListener {
            // The picker runs in single-picture mode; its result comes back to onActivityResult
            // under REQUEST_COVER.
            ImageSelector.builder().setSingle(true).setMaxSelectCount(1).start(this, REQUEST_COVER)
        }
        findViewById<TextView>(R.id.saveBtn).setOnClickListener { save() }
    }

    override fun initData() {
        viewModel.getInfoSuccess.observe(this, Observer { ok ->
            val info = viewModel.roomInfo
            // If the load fails, the fields stay empty and save does nothing, because save returns
            // while roomInfo is null.
            if (ok != true || info == null) {
                ToastUtils.showToast("房间信息加载失败")
                return@Observer
            }
            findViewById<EditText>(R.id.roomTitleEdit).setText(info.title)
            findViewById<EditText>(R.id.roomNoticeEdit).setText(info.notice)
            findViewById<EditText>(R.id.roomWelcomeEdit).setText(info.welcome_msg)
            // A missing modeData counts as guests disabled, so the "close" option is checked.
            val guest = info.modeData?.enable_guest == true
            findViewById<CheckedTextView>(R.id.openGuestSeat).isChecked = guest
            findViewById<CheckedTextView>(R.id.closeGuestSeat).isChecked = !guest
            showCover()
        })
        viewModel.uploadCoverSuccess.observe(this, Observer { ok ->
            if (ok == true) showCover() else ToastUtils.showToast("封面上传失败")
        })
        // Any emitted value counts as a successful save and closes the screen.
        viewModel.finishSuccess.observe(this, Observer {
            ToastUtils.showToast("修改成功")
            finish()
        })
        viewModel.errCodeLiveData.observe(this, Observer { ToastUtils.showToast(it) })
        viewModel.getRoomInfo(RoomManager.currRoomID, RoomManager.roomPass)
    }

    private fun showCover() {
        ImageLoader2.requestImage(findViewById<ImageView>(R.id.roomCover), viewModel.coverUrl, 0, 0, R.drawable.default_user_bg)
    }

    private fun save() {
        val info = viewModel.roomInfo ?: return
        // A fresh ModeData keeps the room's mode and takes only enable_guest from the form.
        val modeData = LiveRoomInfoResult.ModeData()
        modeData.mode = info.modeData?.mode
        modeData.enable_guest = findViewById<CheckedTextView>(R.id.openGuestSeat).isChecked
        // Title, notice and welcome are sent as typed, even when empty; a null cover URL or tag is
        // sent as an empty string.
        viewModel.modifyRoomInfo(
            RoomManager.currRoomID, UserSession.accessToken,
            findViewById<EditText>(R.id.roomTitleEdit).text.toString(),
            findViewById<EditText>(R.id.roomNoticeEdit).text.toString(),
            viewModel.coverUrl ?: "",
            findViewById<EditText>(R.id.roomWelcomeEdit).text.toString(),
            info.tag ?: "", RoomManager.roomPass, modeData
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker returns its paths as the "select_result" string list, and only the first path
        // is used.
        val path = data?.getStringArrayListExtra("select_result")?.firstOrNull()
        if (requestCode == REQUEST_COVER && resultCode == RESULT_OK && path != null) {
            // The cover goes through requestUploadAvatar; uploadCoverSuccess then refreshes the
            // preview or toasts the failure.
            viewModel.requestUploadAvatar(path)
        }
    }
}
