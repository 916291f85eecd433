/*
 * Payment result callback that ignores both success and failure.
 */
package com.renranex.roar.fragment

import unnamed.PaymentInfo

class NoOpPayCallback: PaymentInfo.PayResultCallback {
    override fun onSuccess() {
    }

    override fun onFailed() {
    }
}
