/*
 * Opens the room or main page for the third sendWeekDatas entry. With a null list or fewer than
 * three entries, it does nothing.
 */
package com.renranex.roar.fragment

import android.view.View

internal class SendWeekClickListener(private val fragment: SendWeekFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val list = fragment.viewModel?.sendWeekDatas ?: return
        if (list.isNullOrEmpty() || list.size <= 2) return
        fragment.gotoRoomOrMainPage(list[2])
    }
}
