package com.renranex.roar.result

/**
 * pk排行榜
 */
data class PkRankResult(val items: List<SimpleUserResult>? = null,
                        val page: Int = 0,
                        val size: Int = 0,
                        val total: Int = 0,
                        val total_page: Int = 0) : BaseResult()
