package com.renranex.roar.entity

/**
 * Follow state of the list item at position after a follow request.
 */
data class FollowState(val position: Int, val isFollow: Boolean)
