package com.renranex.roar.result

/**
 * 贵族在线状态 (getNobilityOnlineStateResult): ONLINE, or HIDDEN while the noble shows as offline.
 */
class NobilityOnlineStateResult : BaseResult() {
    var online: String? = null

    companion object {
        const val ONLINE = "ONLINE"
        const val HIDDEN = "HIDDEN"
    }
}
