package com.renranex.roar.entity

/**
 * A second-level tab of a room category page (HomeTabData.items).
 */
class TabData {
    var id: Int = 0
    var name: String = ""
}
