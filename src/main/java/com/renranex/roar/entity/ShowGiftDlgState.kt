package com.renranex.roar.entity

/**
 * Posted by the room's bottom bar to open the gift dialog; a false flag opens nothing.
 */
class ShowGiftDlgState(var isShowGiftFlag: Boolean = false)
