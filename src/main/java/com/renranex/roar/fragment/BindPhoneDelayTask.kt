package com.renranex.roar.fragment

import com.lianlwl.erpang.R
import com.renranex.roar.widget.RoarButtonView

/** Clears the loading state of the bind button once the token request had its time. */
class BindPhoneDelayTask(private val listener: BindPhoneClickListener) : Runnable {
    override fun run() {
        listener.fragment.view?.findViewById<RoarButtonView>(R.id.mEnterBtn)?.stopLoading()
    }
}
