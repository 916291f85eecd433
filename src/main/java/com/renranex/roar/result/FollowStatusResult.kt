package com.renranex.roar.result

/**
 * 关注状态 (getFollowedStatus), read by the user page's follow button.
 */
class FollowStatusResult : BaseResult() {
    /**
     * Whether the signed-in user follows the user asked about.
     */
    var followed: Boolean = false
}
