package com.renranex.roar.fragment

/**
 * App-wide flags that pages read when they are built; hot picks the companion list of the meet
 * tab over the new-user list.
 */
class LiveDataBus private constructor() {

    var hot = false

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun getInstance(): LiveDataBus = instance
    }
}
