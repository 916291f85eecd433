/*
 * Flags each found user as a search result, which startPk sends negated, then lists them in the
 * dialog.
 */
package com.renranex.roar.ui.dialog

import com.renranex.roar.result.SearchUserResult
import unnamed.BaseCallback

class PkSearchCallback(private val dialog: PkSearchDialog) : BaseCallback<SearchUserResult>() {
    override fun onSuccess(result: SearchUserResult) {
        result.userList.forEach { it.isPkSearch = true }
        dialog.showUsers(result.userList)
    }
}
