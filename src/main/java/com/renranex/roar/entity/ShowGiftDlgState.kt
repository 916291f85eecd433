package com.renranex.roar.entity

/**
 * Posted by the room's bottom bar to open the gift dialog; a false flag opens nothing. The bean,
 * when the panel is opened for a user (ISSUE_KEY_OPEN_GIFT_PANEL), names the target and the tab.
 */
class ShowGiftDlgState(var isShowGiftFlag: Boolean = false, var giftPanelBean: GiftPanelBean? = null)
