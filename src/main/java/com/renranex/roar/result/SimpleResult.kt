package com.renranex.roar.result

/**
 * A result whose payload sits under "data", such as SimpleResult<UserInfoResult>.
 */
class SimpleResult<T> : BaseResult() {
    var data: T? = null
}
