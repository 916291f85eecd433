/*
 * Opens the profile page of the tapped fan; the bounds check uses the adapter passed in while the
 * item is read from the fragment's mAdater.
 */
package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.FriendData
import com.renranex.roar.utils.UserSession

class FansItemClickListener(private val fragment: FansFragment?):BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, i: Int) {
        if( i < 0 || i >= adapter.data.size ) return
        val data = fragment!!.mAdater.data[i] as FriendData?
        UserSession.enterUserPage( fragment.activity!!, data?.id, "" )
    }
}
