package com.renranex.roar.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The user's private messages, opened over the room from its bottom bar.
 */
class RoomImDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val text = TextView(requireContext())
        text.setPadding(48, 48, 48, 48)
        text.text = "消息"
        dialog.setContentView(text)
        return dialog
    }

    companion object {
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager) {
            RoomImDialog().show(fragmentManager, "RoomImDialog")
        }
    }
}
