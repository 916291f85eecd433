package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * 排麦申请列表
 */
class ApplyMicListResult(val items: List<ApplyMicListItem>? = null) : BaseResult()
