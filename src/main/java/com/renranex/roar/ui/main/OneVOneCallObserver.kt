package com.renranex.roar.ui.main

import androidx.lifecycle.Observer
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.dialog.EscortCallDialogHelper

/** A 1v1 call waiting for an answer, found at start. */
class OneVOneCallObserver(private val activity: MainActivity) : Observer<Message.EscortCall.Data> {
    override fun onChanged(t: Message.EscortCall.Data?) {
        if (t == null) return
        val call = Message.EscortCall()
        call.mData = t
        EscortCallDialogHelper.showEscortCallAnswerNotifyDlg(call)
    }
}
