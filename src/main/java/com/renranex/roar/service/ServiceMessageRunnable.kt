/*
 * Defers adding one received room message to the service until this runnable is executed.
 */
package com.renranex.roar.service

import com.renranex.roar.entity.RoomFeedMsg

class ServiceMessageRunnable(private val service: RoarForeGroundService, private val message: RoomFeedMsg.ReceiveMsg):Runnable {
    override fun run() {
        service.addMessage(message)
    }
}
