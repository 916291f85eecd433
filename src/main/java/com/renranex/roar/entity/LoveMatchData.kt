package com.renranex.roar.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.fragment.RecommandFragment
import com.renranex.roar.result.BaseResult

/**
 * 恋爱匹配: how many users wait to be matched and some of them; waitTime is how many seconds
 * are left before this user may match again.
 */
class LoveMatchData : BaseResult(), MultiItemEntity {
    var total: Int = 0
    val users: List<LoveUserData> = emptyList()
    var waitTime: Int = 0

    override fun getItemType(): Int = RecommandFragment.LOVE_MATCH_TYPE
}
