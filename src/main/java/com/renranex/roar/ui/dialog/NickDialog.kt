package com.renranex.roar.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.lianlwl.erpang.R

/**
 * Edits the nickname. Confirm keeps the trimmed text in nick and closes; the dismiss listener
 * then reads isConfirmed and nick.
 */
class NickDialog(activity: Activity) : Dialog(activity) {

    var nick: String = ""
        private set

    var isConfirmed = false
        private set

    init {
        setContentView(R.layout.dialog_nick)
        findViewById<View>(R.id.nickConfirm).setOnClickListener {
            nick = findViewById<EditText>(R.id.mEditNickTv).text.trim().toString()
            isConfirmed = nick.isNotEmpty()
            dismiss()
        }
        findViewById<View>(R.id.nickCancel).setOnClickListener { dismiss() }
    }

    fun setNick(nick: String) {
        this.nick = nick
        findViewById<EditText>(R.id.mEditNickTv).setText(nick)
    }

    override fun show() {
        isConfirmed = false
        super.show()
    }
}
