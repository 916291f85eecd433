/*
 * Forwards a click to the adapter's optional intimacyInterface, asking it to check the intimacy
 * nickname for the row's user id.
 */
package com.renranex.roar.ui.adapter

import android.view.View
import com.renranex.roar.result.RelationUserItem

class IntimacyNickNameClickListener(private val adapter: RelationListAdapter, private val item: RelationUserItem) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.intimacyInterface?.checkIntimacyLevelNickName(item.user.getId())
    }
}
