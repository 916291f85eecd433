package com.renranex.roar.utils

/** Names of the Umeng analytics events. */
object EventNames {
    const val LAIHOU_FINISH_PAYMENT = "laihou_finish_payment"
}
