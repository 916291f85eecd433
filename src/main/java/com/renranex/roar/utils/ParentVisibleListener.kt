package com.renranex.roar.utils

/**
 * A page inside another page (a tab of a tab) is told when its parent is shown or hidden.
 */
interface ParentVisibleListener {
    fun onParentVisible(visible: Boolean)
}
