package com.renranex.roar.result

/**
 * 响应召唤 (getResponsesSummon). Nothing reads its fields.
 */
class SummonResponseResult : BaseResult()
