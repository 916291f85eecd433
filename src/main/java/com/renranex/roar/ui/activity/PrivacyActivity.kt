/*
 * Binds five Switch views to server-side settings: each tap sends the switch's new checked state
 * at once, and the switches are set again from what comes back. The two notify switches go through
 * MsgNotifyVM and are read back from the cached user profile. The two stealth switches go through
 * the same view model and are refreshed from nobilityShadowResultLiveData. The online switch uses
 * a second view model, onlineVM, which is lateinit and assigned only in initData, so a tap
 * reaching it before initData has run would throw.
 */
package com.renranex.roar.ui.activity

import android.widget.Switch
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lianlwl.erpang.R
import com.renranex.roar.result.NobilityOnlineStateResult
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.viewmodule.MsgNotifyVM
import com.renranex.roar.ui.viewmodule.NobilityOnlineStateSettingVM
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.AutoBind

/**
 * Privacy and notice settings: the user's notify switches (room PK invitations, switching rooms
 * by sliding; kept in the profile's NotifySwitchData and set through MsgNotifyVM.notfSwitch), and
 * a noble's stealth switches (title, room entry) and online state.
 */
@AutoBind(false)
class PrivacyActivity : KotlinBaseViewModelActivity<MsgNotifyVM>() {

    companion object {
        /**
         * The notify switch types, as NotifySwitchData names them.
         */
        const val TYPE_ROOM_PK = "room_pk"
        const val TYPE_SLIDE_SWITCH_ROOM = "enable_slide_switch_room"
    }

    private lateinit var onlineVM: NobilityOnlineStateSettingVM

    override fun getLayoutId(): Int = R.layout.activity_privacy

    override fun providerVMClass(): Class<MsgNotifyVM> = MsgNotifyVM::class.java

    override fun initView() {
        findViewById<android.view.View>(R.id.backBtn).setOnClickListener { finish() }
        val pk = findViewById<Switch>(R.id.pkSwitchV)
        // A click listener rather than a checked-change listener, so setting isChecked from a
        // server result in initData or showSwitches sends no request back.
        pk.setOnClickListener { viewModel.notfSwitch(TYPE_ROOM_PK, pk.isChecked) }
        val slide = findViewById<Switch>(R.id.slideSwitchV)
        slide.setOnClickListener { viewModel.notfSwitch(TYPE_SLIDE_SWITCH_ROOM, slide.isChecked) }
        val idShadow = findViewById<Switch>(R.id.idShadowSwitchV)
        idShadow.setOnClickListener { viewModel.nobilitySwitchShadowId(idShadow.isChecked) }
        val enterShadow = findViewById<Switch>(R.id.enterRoomShadowSwitchV)
        enterShadow.setOnClickListener { viewModel.nobilitySwitchShadowEnterRoom(enterShadow.isChecked) }
        val onlineHidden = findViewById<Switch>(R.id.onlineHiddenSwitchV)
        onlineHidden.setOnClickListener {
            // Checked means hidden. The observer on nobilityOnlineStateLiveData applies the same
            // mapping in reverse, checking the switch only for HIDDEN.
            onlineVM.setOnline(if (onlineHidden.isChecked) NobilityOnlineStateResult.HIDDEN else NobilityOnlineStateResult.ONLINE)
        }
    }

    override fun initData() {
        onlineVM = ViewModelProvider(this).get(NobilityOnlineStateSettingVM::class.java)
        // Results of the two notify switches are handled by PrivacySwitchObserver, which is handed
        // this activity.
        viewModel.doSuccess.observe(this, PrivacySwitchObserver<Boolean>(this))
        // The done == true test treats a null value as a failure.
        viewModel.doIDHiddenSuccess.observe(this, Observer { done ->
            ToastUtils.showToast(if (done == true) "设置成功!" else "设置失败!")
            // Runs after every stealth change, whether it succeeded or not, so both stealth
            // switches are reset to what the server reports.
            viewModel.getUserShadowIdStatus()
        })
        viewModel.nobilityShadowResultLiveData.observe(this, Observer { result ->
            findViewById<Switch>(R.id.idShadowSwitchV).isChecked = result.id_shadow
            findViewById<Switch>(R.id.enterRoomShadowSwitchV).isChecked = result.enter_room_shadow
        })
        onlineVM.nobilityOnlineStateLiveData.observe(this, Observer { result ->
            findViewById<Switch>(R.id.onlineHiddenSwitchV).isChecked = result.online == NobilityOnlineStateResult.HIDDEN
        })
        // The cached profile is shown first so the notify switches have a value at once; getState
        // then fetches a fresh copy and shows it again.
        showSwitches()
        getState()
        viewModel.getUserShadowIdStatus()
        onlineVM.loadState()
    }

    /**
     * Loads the user's profile again and shows its switches.
     */
    fun getState() {
        UserSession.requestUserInfo(object : UserSession.UserInfoCallback {
            override fun onGetUserSuccess() {
                // The reply can arrive after the user has left the screen; isFinishing skips the
                // view update then.
                if (!isFinishing) showSwitches()
            }
        })
    }

    private fun showSwitches() {
        // With no cached profile or no switch data, the notify switches keep the state the layout
        // gives them.
        val switches = UserSession.getUserInfo()?.notifySwitchData ?: return
        findViewById<Switch>(R.id.pkSwitchV).isChecked = switches.isRoomPk
        findViewById<Switch>(R.id.slideSwitchV).isChecked = switches.isEnableSlideSwitchRoom
    }
}
