package com.renranex.roar.result

/**
 * 我的MVP (getMyMVP). No caller reads more than the code.
 */
class MyMVPResult : BaseResult()
