package com.renranex.roar.result

/**
 * 文本检测 (checkText). No caller reads more than the code.
 */
class CheckTextResult : BaseResult()
