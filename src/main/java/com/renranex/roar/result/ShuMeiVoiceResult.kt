package com.renranex.roar.result

/**
 * 数美语音检测 (requestShuMeiVoiceCheck). Nothing reads its fields.
 */
class ShuMeiVoiceResult : BaseResult()
