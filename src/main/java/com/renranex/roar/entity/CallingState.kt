package com.renranex.roar.entity

/**
 * State of a private voice call.
 */
enum class CallingState {
    CONNECTING,
    CONNECT_SUCCESS
}
