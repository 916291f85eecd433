package com.renranex.roar.result

/**
 * CP用户id (requestCPUserIDS). No caller reads more than the code.
 */
class CpIDSResult : BaseResult()
