package com.renranex.roar.result

/**
 * 数美文本检测 (checkFromShuMei). code 1100 means the check ran; riskLevel "REJECT" blocks the text.
 */
class ShuMeiRetResult {
    var code: Int = 0
    var riskLevel: String? = null
}
