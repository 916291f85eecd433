/*
 * Drives the foreground service's heartbeat from an RxJava Long stream: each tick calls keepHeart
 * and broadcasts the timer-hit event, and completion closes the timer.
 */
package com.renranex.roar.service

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.utils.LogUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HeartTimerObserver(private val service: RoarForeGroundService): Observer<Long> {

    override fun onSubscribe(d: Disposable) {
        // Stores the subscription on the service so that service code can dispose of the timer.
        service.disposable = d
    }

    override fun onNext(l: Long) {//心跳
        service.keepHeart()
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TIMER_5S_HITS)
    }

    override fun onError(e: Throwable) {
        // Errors are only logged, and the timer is not closed here.
        LogUtils.e("aaa","onError")
    }

    override fun onComplete() {
        service.closeTimer()
    }
}
