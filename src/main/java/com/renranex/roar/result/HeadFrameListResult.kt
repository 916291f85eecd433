package com.renranex.roar.result

/**
 * 头像框列表 (getHeadFrameList). No caller reads more than the code.
 */
class HeadFrameListResult : BaseResult()
