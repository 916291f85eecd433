package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of ApiRepository.getMenuList: the tabs of a room category page.
 */
class HomeTabData(val items: List<TabData>? = null) : BaseResult()
