/*
 * Passes a successful nobility online-state result straight into the settings view model's
 * LiveData, so this must run on the main thread.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.NobilityOnlineStateResult

import unnamed.ApiCallback

//获取贵族在线状态
class NobilityOnlineStateCallback(private val settingVm: NobilityOnlineStateSettingVM) : ApiCallback<NobilityOnlineStateResult>() {

    override fun onSuccess(t: NobilityOnlineStateResult) {
        super.onSuccess(t)
        settingVm.nobilityOnlineStateLiveData.value = t
    }
}
