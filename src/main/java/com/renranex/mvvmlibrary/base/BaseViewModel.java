package com.renranex.mvvmlibrary.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import unnamed.SingleLiveEvent;

/**
 * Base of the data-binding view models (the live room's). BaseActivity and BaseFragment add it to
 * their lifecycle, so onCreate and onResume follow the screen's; onBackPressed asks the screen to
 * handle a back press.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {

    private final SingleLiveEvent<Void> backPressedEvent = new SingleLiveEvent<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs once the screen's onCreate has returned.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    /**
     * Makes the screen that shows this view model run its onBackPressed. Call it on the main
     * thread.
     */
    public void onBackPressed() {
        backPressedEvent.setValue(null);
    }

    LiveData<Void> getBackPressedEvent() {
        return backPressedEvent;
    }
}
