package com.renranex.roar.entity

import com.google.gson.annotations.SerializedName
import com.renranex.roar.result.BaseResult

/**
 * A page of dynamics.
 */
class DynamicListResult(val items: List<DynamicData>? = null,
                        val page: Int = 0,
                        val total: Int = 0,
                        @SerializedName("total_page")
                        val totalPage: Int = 0) : BaseResult()
