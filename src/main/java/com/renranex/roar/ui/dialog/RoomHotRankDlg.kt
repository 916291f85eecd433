/*
 * Shows a plain text dialog built in onCreateDialog, its title picked by the tab that showDialog
 * stores in the arguments Bundle.
 */
package com.renranex.roar.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The hot rank of rooms, opened on tab 0 (party rooms) or 1 (personal rooms).
 */
class RoomHotRankDlg : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val text = TextView(requireContext())
        text.setPadding(48, 48, 48, 48)
        // Only tab 1 gets the personal title; 0, any other value or missing arguments give the
        // party title.
        text.text = if (arguments?.getInt(KEY_TAB) == 1) "个人直播热度榜" else "多人派对热度榜"
        dialog.setContentView(text)
        return dialog
    }

    companion object {
        private const val KEY_TAB = "tab"

        fun showDialog(fragmentManager: FragmentManager, tab: Int) {
            val dialog = RoomHotRankDlg()
            // Kept in arguments so a recreated fragment still knows its tab.
            dialog.arguments = Bundle().apply { putInt(KEY_TAB, tab) }
            dialog.show(fragmentManager, "RoomHotRankDlg")
        }
    }
}
