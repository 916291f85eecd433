package com.renranex.roar.result

/**
 * 打招呼未读数 (meetingSayHiUnReadTotal). No caller reads more than the code.
 */
class MeetingSayHiUnReadListResult : BaseResult()
