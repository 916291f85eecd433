package com.renranex.roar.fragment

/** Looks at the enter button again once the input has settled. */
class EnterButtonRunnable(private val observer: ButtonEnabledObserver<*>) : Runnable {
    override fun run() {
        if (observer.fragment.isViewPrepared()) observer.fragment.updateEnterBtn()
    }
}
