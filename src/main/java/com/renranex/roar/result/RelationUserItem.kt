package com.renranex.roar.result

/**
 * One row of the intimacy relation list (getRelationList). Kotlin callers read user.getId(), so
 * the user is the Java bean UserInfoResult.
 */
class RelationUserItem {
    var user: UserInfoResult = UserInfoResult()
}
