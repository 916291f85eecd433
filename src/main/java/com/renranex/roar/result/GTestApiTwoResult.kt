package com.renranex.roar.result

/**
 * 极验二次校验 (verifyValidate). No caller reads more than the code.
 */
class GTestApiTwoResult : BaseResult()
