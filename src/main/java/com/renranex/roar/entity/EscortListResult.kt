package com.renranex.roar.entity

import com.google.gson.annotations.SerializedName
import com.renranex.roar.result.BaseResult

/**
 * A page of the escort or new-user list.
 */
class EscortListResult(val items: List<EscortItem>? = null,
                       val page: Int = 0,
                       @SerializedName("total_page")
                       val totalPage: Int = 0) : BaseResult()
