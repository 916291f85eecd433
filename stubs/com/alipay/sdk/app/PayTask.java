/*
 * Stands in for PayTask of the Alipay SDK (com.alipay.sdk.app), which is not served. The real task
 * hands an order to the Alipay app or page, waits (on the calling thread, never the main one) for
 * the user to pay, and answers with the outcome. Nothing can be paid here: this stand-in shows
 * nothing and answers every order as not paid, resultStatus "4000" (订单支付失败).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * The outcome of paying {@code orderInfo}: resultStatus ("9000" paid, "6001" cancelled by the
     * user, "4000" failed, ...), result and memo. Always "4000" here.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "4000");
        answer.put("result", "");
        answer.put("memo", "支付宝不可用，订单未支付");
        return answer;
    }
}
