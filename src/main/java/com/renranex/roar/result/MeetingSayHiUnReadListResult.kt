package com.renranex.roar.result

/**
 * 打招呼未读数 (meetingSayHiUnReadTotal): how many greetings are unread.
 */
class MeetingSayHiUnReadListResult : BaseResult() {
    var total: Int = 0
}
