/*
 * Stores the fetched stealth switches in nobilityShadowResultLiveData. ShadowIdCallback later
 * changes id_shadow on this same object after a switch succeeds.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.NobilityShadowResult
import unnamed.ApiCallback

/**
 * The user's nobility stealth switches, for MsgNotifyVM.getUserShadowIdStatus.
 */
internal class UserShadowIdStatusCallback(private val viewModel: MsgNotifyVM) : ApiCallback<NobilityShadowResult>() {
    override fun onSuccess(result: NobilityShadowResult) {
        viewModel.nobilityShadowResultLiveData.value = result
    }
}
