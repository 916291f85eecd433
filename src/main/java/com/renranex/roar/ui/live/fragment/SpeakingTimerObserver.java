package com.renranex.roar.ui.live.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The 100 ms speaking tick: each tick moves the speaking waves on. Its subscription is kept so
 * that releaseTimer() stops it.
 */
class SpeakingTimerObserver implements Observer<Long> {

    final LiveRoomMicSeatListViewModel.SpeakingEventManager manager;

    SpeakingTimerObserver(LiveRoomMicSeatListViewModel.SpeakingEventManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSubscribe(Disposable d) {
        manager.timerDisposable = d;
    }

    @Override
    public void onNext(Long aLong) {
        manager.handleAnim();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
