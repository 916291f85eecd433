/*
 * Payment result callback whose success and failure handlers do nothing.
 */
package com.renranex.roar.fragment

import unnamed.PaymentInfo

class NoOpPayCallbackTwo: PaymentInfo.PayResultCallback {
    override fun onSuccess() {
    }

    override fun onFailed() {
    }
}
