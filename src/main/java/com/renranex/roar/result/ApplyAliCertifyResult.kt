package com.renranex.roar.result

/**
 * 支付宝实名认证申请 (applyAlipayCertify, applyAlipayCertifyV2). No caller reads more than the code.
 */
class ApplyAliCertifyResult : BaseResult()
