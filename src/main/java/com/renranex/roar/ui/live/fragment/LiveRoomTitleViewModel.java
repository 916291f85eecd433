/*
 * Backs the room title bar. It holds the follow button's visibility, which starts true, and the
 * room's user rank for observers. It posts the follow, rank and followed-room-list requests for
 * the current room with the session token, and each request is answered by its own callback
 * holding this model. It also keeps the user's admin type from ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE
 * notices, registered from construction until onCleared.
 */
package com.renranex.roar.ui.live.fragment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renranex.mvvmlibrary.base.BaseViewModel;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.RoomUserRankResult;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

/**
 * View model of the room's title bar: following the room, the room's contribution rank, and the
 * user's standing in the room (ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE).
 */
public class LiveRoomTitleViewModel extends BaseViewModel implements IssueObserver {

    public MutableLiveData<Boolean> showFollowButton = new MutableLiveData<>(true);

    public MutableLiveData<RoomUserRankResult> roomUserRank = new MutableLiveData<>();

    /**
     * Stays 0 until the first admin state notice arrives.
     */
    private int roomAdminType = 0;

    public LiveRoomTitleViewModel(@NonNull Application application) {
        super(application);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE, this);
    }

    public void followRoom() {
        // The room id and token are read at call time, so a follow after a room change targets the
        // new room.
        RepositoryModule.provideUserRepository().addFollowRoom(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),
                UserSession.INSTANCE.getAccessToken()).enqueue(new RoomTitleFollowCallback(this));
    }

    public void requestRoomUserRank() {
        RepositoryModule.provideLiveRoomRepository().getRoomUserRank(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),
                UserSession.INSTANCE.getAccessToken()).enqueue(new RoomTitleRankCallback(this));
    }

    public void requestFollowRoomList() {
        RepositoryModule.provideUserRepository().getFollowRoomList(UserSession.INSTANCE.getAccessToken())
                .enqueue(new FollowRoomListCallback(this));
    }

    /**
     * 0 an ordinary user, 1 the owner, 2 an admin, as the room last told.
     */
    public int getRoomAdminType() {
        return roomAdminType;
    }

    @Override
    public void onDataChanged(IssueKey key, Object value) {
        // A notice whose value is not an Integer is ignored, and the last type is kept.
        if (IssueKey.ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE.equals(key) && value instanceof Integer) {
            roomAdminType = (Integer) value;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregisters, so the observer center no longer holds or calls this cleared model.
        ObserverCenter.getInstance().removeObserver(this);
    }
}
