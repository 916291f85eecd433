/*
 * Connects the RxJava timer to the service: it hands its subscription to the service for disposal,
 * posts ConnTimeTask to the main thread on each tick and closes the timer on completion.
 */
package com.renranex.roar.service

import android.os.Handler
import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Posts a timer tick to the main thread every second.
 */
class TimerObserver(private val service: PrivAudioChatForeGroundService) : Observer<Long> {
    override fun onComplete() {
        service.closeTimer()
    }

    override fun onError(e: Throwable) {

    }

    override fun onNext(l: Long) {
        Handler(Looper.getMainLooper()).post(ConnTimeTask)
    }

    override fun onSubscribe(d: Disposable) {
        service.timerDisposable = d
    }

}
