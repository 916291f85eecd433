package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of SocialApiRepository.getTrendList: one page of a user's dynamics.
 */
class TrendListResult : BaseResult() {
    var items: MutableList<TrendData> = mutableListOf()
}
