/*
 * DialogFragment that builds its dialog in code, a single padded TextView with a fixed sign-in
 * success text, and is shown through the companion's showDialog.
 */
package com.renranex.roar.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renranex.roar.result.SignInfoResultV2

/**
 * The daily sign-in result, shown once after entering a room.
 */
class DailyLoginDlg : DialogFragment() {

    /**
     * Building the dialog here lets the fragment manager recreate it after a configuration change.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val text = TextView(requireContext())
        text.setPadding(48, 48, 48, 48)
        text.text = "今日签到成功"
        dialog.setContentView(text)
        return dialog
    }

    companion object {
        fun showDialog(fragmentManager: FragmentManager, signRet: SignInfoResultV2) {
            // The tag lets the fragment manager find this dialog fragment again later.
            DailyLoginDlg().show(fragmentManager, "DailyLoginDlg")
        }
    }
}
