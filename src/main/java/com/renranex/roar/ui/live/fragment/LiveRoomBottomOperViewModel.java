package com.renranex.roar.ui.live.fragment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renranex.mvvmlibrary.base.BaseViewModel;

/**
 * View model of the room's bottom bar: the user asked for the chat input bar.
 */
public class LiveRoomBottomOperViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> inputMethodOpen = new MutableLiveData<>();

    public LiveRoomBottomOperViewModel(@NonNull Application application) {
        super(application);
    }

    public void openInputMethod() {
        inputMethodOpen.setValue(true);
    }
}
