/*
 * Sends settings switches for a message and notification screen: the nobility identity status
 * query, the two nobility invisibility modes and push-notification toggles. Each method queues one
 * asynchronous request whose callback is built from this view model. The three LiveData fields are
 * where those callbacks can post results for the screen.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.NobilityShadowResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession

class MsgNotifyVM : KotlinBaseViewModel() {
    var doSuccess = MutableLiveData<Boolean>()
    var doIDHiddenSuccess = MutableLiveData<Boolean>()
    var nobilityShadowResultLiveData = MutableLiveData<NobilityShadowResult>()

    //获取爵位身份
    fun getUserShadowIdStatus(){
        RepositoryModule.provideUserRepository().getUserShadowIdStatus(UserSession.getAccessToken())
            .enqueue(UserShadowIdStatusCallback(this))
    }

    /**
     * 贵族进房间隐身 贵族隐身操作 ENTER_ROOM 进房间隐身  ID 贵族尊爵隐身
     * */
    fun nobilitySwitchShadowEnterRoom(enable: Boolean) {
        // Both invisibility switches share one repository call and differ only in the mode string,
        // "ENTER_ROOM" or "ID", and in their callback.
        RepositoryModule.provideUserRepository().nobilitySwitchShadow(
            "ENTER_ROOM", enable,
            UserSession.getAccessToken()
        ).enqueue(DoIdHiddenCallback(this))
    }

    fun nobilitySwitchShadowId(enable: Boolean) {
        RepositoryModule.provideUserRepository().nobilitySwitchShadow("ID", enable,
            UserSession.getAccessToken()
        )
            .enqueue(ShadowIdCallback(this, enable))
    }

    /**
     * 关闭或打开消息推送
     * @param type 类型
     * @param open 开关 true：开启 false：关闭
     */
    fun notfSwitch(type: String, open: Boolean) {
        // This goes through ApiRepository directly and passes no access token.
        ApiRepository.nofySwtich(type, open).enqueue(NotfSwitchCallback(this))
    }
}
