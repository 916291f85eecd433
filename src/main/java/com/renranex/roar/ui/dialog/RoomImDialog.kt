/*
 * Shows a bottom sheet of three tabs, each a child fragment swapped into one container. The chosen
 * index is stored in RoomManager.roomImDigTab, so the next opening restores it. The sheet
 * registers with ObserverCenter in onCreate and unregisters in onDestroy, and closes itself when
 * the dismiss issue arrives.
 */
package com.renranex.roar.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.fragment.MsgConversationListFragment
import com.renranex.roar.fragment.RoomOnlineFragment
import com.renranex.roar.fragment.RoomSummonListFragment
import com.renranex.roar.utils.RoomManager

/**
 * The room's IM sheet, opened over the room from its bottom bar: the user's private messages,
 * the friends online now and the summons open now, one tab each, opening on the tab last asked
 * for (RoomManager.roomImDigTab). ISSUE_DISMISS_ROOMIM_DLG closes it.
 */
class RoomImDialog : DialogFragment(), IssueObserver {

    /**
     * Array order gives each tab its index: 0 messages, 1 online, 2 summons, matching the when in
     * showTab.
     */
    private val tabs = intArrayOf(R.id.msgTab, R.id.onlineTab, R.id.summonTab)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_DISMISS_ROOMIM_DLG, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.room_im_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabs.forEachIndexed { index, id -> view.findViewById<View>(id).setOnClickListener { showTab(index) } }
        // After a restore the child fragment manager brings the shown page back itself, so the
        // replace is skipped.
        if (savedInstanceState == null) {
            showTab(RoomManager.roomImDigTab)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // The sheet is three fifths of the screen tall; for example, a 2400 px screen gives 1440
        // px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels * 3 / 5)
        window.setGravity(Gravity.BOTTOM)
    }

    private fun showTab(index: Int) {
        // A stored index out of range, such as 5 or -1, falls back to 0 and is written back as 0.
        val tab = if (index in tabs.indices) index else 0
        RoomManager.roomImDigTab = tab
        tabs.forEachIndexed { i, id -> requireView().findViewById<View>(id).isSelected = i == tab }
        val page: Fragment = when (tab) {
            1 -> RoomOnlineFragment()
            2 -> RoomSummonListFragment()
            else -> MsgConversationListFragment()
        }
        // Allowing state loss lets a tab switch go through even after state is saved; such a
        // switch may then be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.roomImContainer, page).commitAllowingStateLoss()
    }

    override fun onDataChanged(key: IssueKey, data: Any?) {
        // The isAdded check keeps a detached fragment from being dismissed.
        if (key == IssueKey.ISSUE_DISMISS_ROOMIM_DLG && isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        ObserverCenter.getInstance().removeObserver(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager) {
            RoomImDialog().show(fragmentManager, "RoomImDialog")
        }
    }
}
