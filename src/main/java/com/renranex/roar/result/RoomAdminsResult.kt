package com.renranex.roar.result

/**
 * 房间管理员列表 (RoomRepository admins call, also cached in CacheStore).
 */
class RoomAdminsResult : BaseResult() {
    var items: List<Items>? = null

    class Items {
        /**
         * 用户id
         */
        var id: Int = 0
        var nickname: String? = null
        var avatar: String? = null
    }
}
