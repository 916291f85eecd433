package com.renranex.roar.result

/**
 * 自定义亲密关系 (getCustomIntimacyInfo).
 */
class CustomIntimacyResult : BaseResult() {
    /**
     * Not sent by the server: the callbacks set it to the requested user, so observers can tell
     * which user the result is for.
     */
    var userId: Int = 0
}
