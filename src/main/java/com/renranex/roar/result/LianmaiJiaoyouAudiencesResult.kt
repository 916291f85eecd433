package com.renranex.roar.result

import com.renranex.roar.entity.OnlineUserInfo

/**
 * 连麦交友观众 (getLianmaiJiaoyouAudicences): the room's audience, shown in the strip under the
 * host of a 连麦交友 room.
 */
class LianmaiJiaoyouAudiencesResult : BaseResult() {
    var data: List<OnlineUserInfo>? = null
}
