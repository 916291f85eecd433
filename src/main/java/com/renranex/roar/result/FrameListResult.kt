package com.renranex.roar.result

/**
 * 全部头像框 (getAllFrames). No caller reads more than the code.
 */
class FrameListResult : BaseResult()
