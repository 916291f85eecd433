package com.renranex.roar.result

/**
 * 房间黑名单. The calls return the rows as a bare list, so this class only holds the row type.
 */
class RoomBlackListResult {

    class BlackItem {
        /**
         * 被拉黑的用户id, passed to cancelForbid
         */
        var id: Int = 0

        var nickname: String? = null

        /**
         * When the ban ends, in seconds since 1970; 0 for a ban without end.
         */
        var expire_time: Long = 0
    }
}
