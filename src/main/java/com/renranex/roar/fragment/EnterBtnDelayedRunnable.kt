package com.renranex.roar.fragment

import com.lianlwl.erpang.R
import com.renranex.roar.widget.RoarButtonView

/** Clears the loading state of the one-tap button a while after a refused tap. */
class EnterBtnDelayedRunnable(private val listener: OneLoginClickListener) : Runnable {
    override fun run() {
        listener.fragment.view?.findViewById<RoarButtonView>(R.id.mEnterBtn)?.stopLoading()
    }
}
