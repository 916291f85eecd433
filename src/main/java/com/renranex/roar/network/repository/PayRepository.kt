/*
 * Requests WeChat and Alipay orders through a lazily created PayService, sending an app id and the
 * SmAntiFraud device id with the caller's body.
 */
package com.renranex.roar.network.repository

import com.ishumei.smantifraud.SmAntiFraud
import com.renranex.roar.config.ServerUrls
import com.renranex.roar.utils.PayRetrofitClient

import okhttp3.RequestBody

import unnamed.PayService

object PayRepository {

    private val payServiceLazy = lazy {
        PayRetrofitClient.getInstance().create(PayService::class.java)
    }

    private val payService: PayService get() = payServiceLazy.value

    fun getWXOrder(body:RequestBody) = payService.getWXOrderInfo("WX_APP_ID_PLACEHOLDER", SmAntiFraud.getDeviceId(), body)

    /**
     * The Alipay id is read from ServerUrls at call time rather than being a fixed string.
     */
    fun getAliOrder(body:RequestBody) = payService.getAliOrderInfo(ServerUrls.getAliPayId(), SmAntiFraud.getDeviceId(), body)

}
