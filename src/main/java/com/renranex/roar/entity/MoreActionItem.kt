package com.renranex.roar.entity

/**
 * One cell of the room's action grids (ShareRoomDialog, MoreActionDialog): a label and an icon.
 * Taps are told apart by the label, so name must match the strings the click listeners compare.
 */
class MoreActionItem {
    var name: String = ""

    /**
     * Drawable resource id of the icon.
     */
    var resid: Int = 0
}
