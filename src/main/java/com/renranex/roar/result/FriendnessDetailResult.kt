package com.renranex.roar.result

/**
 * 亲密度详情 (getFriendnessDetail). No caller reads more than the code.
 */
class FriendnessDetailResult : BaseResult()
