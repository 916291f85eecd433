package com.renranex.roar.entity

import com.renranex.roar.result.SimpleUserResult

/**
 * Sent with ISSUE_KEY_OPEN_GIFT_PANEL: the user to send to (null when none is chosen), the panel
 * tab to open (RoomSelectTargetUserView.TAB_GIFT or TAB_HUDONG), and whether the panel is opened
 * from the intimacy task page. Every present caller leaves giftId and giftCount at 0.
 */
class GiftPanelBean(var user: SimpleUserResult?,
                    var tabIndex: Int,
                    var fromIntimacy: Boolean,
                    var giftId: Long = 0L,
                    var giftCount: Int = 0)
