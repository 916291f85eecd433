package com.renranex.roar.result

/**
 * 极验一键登录打点 (buryPoint): the challenge that the captcha is then shown for.
 */
class GTestApiOneResult : BaseResult() {
    var challenge: String? = null
}
