package com.renranex.roar.result

/**
 * 极验一键登录打点 (buryPoint). No caller reads more than the code.
 */
class GTestApiOneResult : BaseResult()
