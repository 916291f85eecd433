package com.renranex.roar.result

/**
 * 支付宝实名认证申请 (applyAlipayCertify, applyAlipayCertifyV2): the certification to finish in the
 * Alipay app, at certify_url; certify_id asks for its result afterwards (doCertify).
 */
class ApplyAliCertifyResult : BaseResult() {
    var certify_id: String? = null
    var certify_url: String? = null
}
