package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * A page of items, in the shape of the other paged results.
 */
open class BaseListResult<T>(val items: List<T>? = null,
                             val page: Int = 0,
                             val total: Int = 0,
                             val total_page: Int = 0) : BaseResult()
