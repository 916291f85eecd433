package com.renranex.roar.ui.live.fragment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renranex.mvvmlibrary.base.BaseViewModel;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.GiftPanelBean;
import com.renranex.roar.entity.ShowGiftDlgState;

/**
 * View model of the room's bottom bar: the user asked for the chat input bar, or for the gift
 * panel (the gift button, or ISSUE_KEY_OPEN_GIFT_PANEL from a user card or a seat).
 */
public class LiveRoomBottomOperViewModel extends BaseViewModel implements IssueObserver {

    public MutableLiveData<Boolean> inputMethodOpen = new MutableLiveData<>();

    public MutableLiveData<ShowGiftDlgState> showGiftDlg = new MutableLiveData<>();

    public LiveRoomBottomOperViewModel(@NonNull Application application) {
        super(application);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, this);
    }

    public void openInputMethod() {
        inputMethodOpen.setValue(true);
    }

    public void openGiftDialog() {
        showGiftDlg.setValue(new ShowGiftDlgState(true, null));
    }

    @Override
    public void onDataChanged(IssueKey key, Object data) {
        if (IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL == key) {
            showGiftDlg.setValue(new ShowGiftDlgState(true, (GiftPanelBean) data));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ObserverCenter.getInstance().removeObserver(this);
    }
}
