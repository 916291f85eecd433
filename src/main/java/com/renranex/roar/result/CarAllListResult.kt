package com.renranex.roar.result

/**
 * 全部座驾 (getCarAll). No caller reads more than the code.
 */
class CarAllListResult : BaseResult()
