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
import com.renranex.roar.utils.UserSession;

/**
 * View model of the room's bottom bar: the user asked for the chat input bar, or for the gift
 * panel (the gift button, or ISSUE_KEY_OPEN_GIFT_PANEL from a user card or a seat); the mic button
 * leaves the mic or joins a free seat, and is labelled for joining while the room's dating runs.
 */
public class LiveRoomBottomOperViewModel extends BaseViewModel implements IssueObserver {

    public MutableLiveData<Boolean> inputMethodOpen = new MutableLiveData<>();

    public MutableLiveData<ShowGiftDlgState> showGiftDlg = new MutableLiveData<>();

    public MutableLiveData<Boolean> micButtonState = new MutableLiveData<>();

    public LiveRoomBottomOperViewModel(@NonNull Application application) {
        super(application);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_START, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_OFF, this);
    }

    public void openInputMethod() {
        inputMethodOpen.setValue(true);
    }

    public void openGiftDialog() {
        showGiftDlg.setValue(new ShowGiftDlgState(true, null));
    }

    /**
     * On the mic: leaves it; off it: joins a free seat, as a tap on an empty seat does.
     */
    public void micClick() {
        if (UserSession.micState.isOnMic(UserSession.getUserId())) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_DOWN_MIC, true);
        } else {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_AUTO_JOIN_MIC, 0);
        }
    }

    @Override
    public void onDataChanged(IssueKey key, Object data) {
        if (IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL == key) {
            showGiftDlg.setValue(new ShowGiftDlgState(true, (GiftPanelBean) data));
        } else if (IssueKey.ISSUE_KEY_JIAOYOU_START == key || IssueKey.ISSUE_KEY_JIAOYOU_OFF == key) {
            micButtonState.setValue(IssueKey.ISSUE_KEY_JIAOYOU_START == key);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ObserverCenter.getInstance().removeObserver(this);
    }
}
