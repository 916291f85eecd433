package com.renranex.roar.result

import com.renranex.roar.entity.UserCallInfoBean

/**
 * 召唤信息 (getUserCallInfo). SummonViewModule publishes only user.
 */
class UserCallInfoResult : BaseResult() {
    var user: UserCallInfoBean? = null
}
