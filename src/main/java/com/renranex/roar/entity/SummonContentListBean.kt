package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of SocialApiRepository.getSummonContentList: the preset texts a summon can be sent with.
 */
class SummonContentListBean : BaseResult() {
    var items: List<String>? = null
}
