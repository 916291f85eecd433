package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.NobilityOnlineStateResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback
import com.renranex.roar.result.BaseResult

/**
 * Whether a noble shows as online to others: loads the state and sets it.
 */
class NobilityOnlineStateSettingVM : KotlinBaseViewModel() {

    val nobilityOnlineStateLiveData = MutableLiveData<NobilityOnlineStateResult>()

    fun loadState() {
        RepositoryModule.provideUserRepository().getNobilityOnlineStateResult(UserSession.getAccessToken())
            .enqueue(NobilityOnlineStateCallback(this))
    }

    /**
     * online is NobilityOnlineStateResult.ONLINE or HIDDEN; the state is loaded again afterwards,
     * so a refused change shows the state kept.
     */
    fun setOnline(online: String) {
        RepositoryModule.provideUserRepository().setNobilityOnline(UserSession.getAccessToken(), online)
            .enqueue(object : ApiCallback<BaseResult>() {
                override fun onResponse(call: retrofit2.Call<BaseResult>, response: retrofit2.Response<BaseResult>) {
                    super.onResponse(call, response)
                    loadState()
                }
            })
    }
}
