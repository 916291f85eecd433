/*
 * Shows the on-mic users in the PK picker, a null list as none; showUsers drops the current user.
 */
package com.renranex.roar.ui.dialog

import com.renranex.roar.entity.RoomOnMicUserResult
import unnamed.BaseCallback

class PkUsersCallback(private val dialog: PkSearchDialog) : BaseCallback<RoomOnMicUserResult>() {
    override fun onSuccess(result: RoomOnMicUserResult) {
        dialog.showUsers(result.items ?: emptyList())
    }
}
