package com.renranex.roar.entity

/**
 * Sent with ISSUE_KEY_FOLLOW_STATUS_CHANGE: whether the user userId has been chatted up.
 */
data class ChatStatusData(val userId: Int = 0, val accorted: Boolean = false)
