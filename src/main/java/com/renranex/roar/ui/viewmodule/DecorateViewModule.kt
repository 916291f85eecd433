package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.BaseCallback

/**
 * 个性装扮: the user's tools by type (speech bubbles ROOM_SPEECH_BUBBLE, head frames HEAD_FRAME,
 * cars CAR, floating screens HOME_FLOAT), buying one and putting one in use.
 *
 * A purchase tells the app ISSUE_KEY_PURCHASE_SUCCESSFUL_BUBBLE (a bubble) or
 * ISSUE_KEY_PERSONAL_DRESS_UPDATE (anything else); one the balance cannot pay for
 * (BALANCE_LOWER_CODE) tells ISSUE_KEY_USER_BALANCE_LOWER.
 */
class DecorateViewModule : KotlinBaseViewModel() {

    companion object {
        /**
         * The server's code for a purchase the 分贝 balance cannot pay for.
         */
        const val BALANCE_LOWER_CODE = 402

        const val BUBBLE_TYPE = "ROOM_SPEECH_BUBBLE"
    }

    /**
     * The last tool lists loaded, by type.
     */
    val myToolsResult = MutableLiveData<Map<String, MutableList<MyToolItem>>>()

    val changeBubbleSuccess = MutableLiveData<Boolean>()

    val changeFrameSuccess = MutableLiveData<Boolean>()

    val changeCarSuccess = MutableLiveData<Boolean>()

    val changeFloatingSuccess = MutableLiveData<Boolean>()

    /**
     * The tools of [type], or of every type when it is null.
     */
    fun loadMyToolList(type: String?) {
        ApiRepository.loadMyToolList(type).enqueue(ToolListCallback(this))
    }

    fun personalDressBuyType(type: String, id: Int) {
        ApiRepository.personalDressBuyType(type, id).enqueue(BuyCallback(type))
    }

    fun changeBubble(id: Int) {
        ApiRepository.changeBubble(id).enqueue(ChangeCallback(changeBubbleSuccess))
    }

    fun changeFrame(id: Int) {
        ApiRepository.changeFrame(id).enqueue(ChangeCallback(changeFrameSuccess))
    }

    fun changeCar(id: Int) {
        ApiRepository.changeCar(id).enqueue(ChangeCallback(changeCarSuccess))
    }

    fun changeFloatingScreen(id: Int) {
        ApiRepository.changeFloatingScreen(id).enqueue(ChangeCallback(changeFloatingSuccess))
    }

    private class ToolListCallback(private val viewModel: DecorateViewModule) : BaseCallback<Map<String, List<MyToolItem>>>() {
        override fun onSuccess(result: Map<String, List<MyToolItem>>) {
            viewModel.myToolsResult.value = result.mapValues { it.value.toMutableList() }
        }
    }

    private class BuyCallback(private val type: String) : BaseCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            UserSession.requestUserInfo(null)
            ObserverCenter.getInstance().notifyDataChanged(
                if (type == BUBBLE_TYPE) IssueKey.ISSUE_KEY_PURCHASE_SUCCESSFUL_BUBBLE else IssueKey.ISSUE_KEY_PERSONAL_DRESS_UPDATE
            )
        }

        override fun onFail(result: BaseResult) {
            if (result.code == BALANCE_LOWER_CODE) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_USER_BALANCE_LOWER)
            } else {
                ToastUtils.showToast(if (result.serverMsg.isNullOrEmpty()) "购买失败" else result.serverMsg)
            }
        }
    }

    private class ChangeCallback(private val success: MutableLiveData<Boolean>) : BaseCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            success.value = true
        }

        override fun onFail(result: BaseResult) {
            ToastUtils.showToast(if (result.serverMsg.isNullOrEmpty()) "设置失败" else result.serverMsg)
        }
    }
}
