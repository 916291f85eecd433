/*
 * Loads the current user's chat red-packet profit. loadData queues one request with the session
 * token, and ChatRedPacketProfitCallback, built from this view model, is the route by which a
 * result can reach chatRedPacketProfitLiveData.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.ChatRedPacketProfitResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession

class MyChatProfitVM : KotlinBaseViewModel() {

    var chatRedPacketProfitLiveData = MutableLiveData<ChatRedPacketProfitResult>()

    fun loadData(){
        RepositoryModule.provideUserRepository().getChatRedPacketProfitResult(
            UserSession.getAccessToken())
            .enqueue(ChatRedPacketProfitCallback(this))
    }
}
