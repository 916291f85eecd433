package com.renranex.roar.result

/**
 * 表白墙 (getLoveWallData). No caller reads more than the code.
 */
class LoveWallListResult : BaseResult()
