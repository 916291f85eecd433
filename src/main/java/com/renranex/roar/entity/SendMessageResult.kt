package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of posting a comment on a dynamic: the new comment's id.
 */
class SendMessageResult : BaseResult() {
    var id: String? = null
}
