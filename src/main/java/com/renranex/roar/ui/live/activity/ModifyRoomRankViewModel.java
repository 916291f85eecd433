/*
 * The screen sets the room id and password before onCreate runs, because onCreate reads them to
 * fetch the room info and publish its level titles. saveTitles compares the edited list with the
 * published one and sends one request per changed level. Each success publishes a copy of the list
 * with that entry replaced, so the saved title becomes the new baseline.
 */
package com.renranex.roar.ui.live.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renranex.mvvmlibrary.base.BaseViewModel;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.network.repository.RoomRepository;
import com.renranex.roar.result.BaseResult;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;

/**
 * The member titles of a room (ModifyRoomRankActivity), one per room level: read from the room's
 * info once the screen is created, and saved one level at a time.
 */
public class ModifyRoomRankViewModel extends BaseViewModel {

    private int roomid;

    /**
     * Sent as is with the room info request when the screen sets no password.
     */
    private String roomPass = "";

    private final MutableLiveData<List<String>> mLevelTitleList = new MutableLiveData<>();

    public ModifyRoomRankViewModel(@NonNull Application application) {
        super(application);
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setRoomPass(String roomPass) {
        this.roomPass = roomPass;
    }

    public MutableLiveData<List<String>> getmLevelTitleList() {
        return mLevelTitleList;
    }

    @Override
    public void onCreate() {
        RoomRepository.INSTANCE.getRoomInfo(roomid, roomPass).enqueue(new ApiCallback<LiveRoomInfoResult>() {
            @Override
            public void onSuccess(LiveRoomInfoResult result) {
                // A room without titles publishes an empty list, so observers get a list, not
                // null, from this load.
                mLevelTitleList.setValue(result.getmLevelTitle() == null ? new ArrayList<>() : result.getmLevelTitle());
            }
        });
    }

    /**
     * Sends the title of each level whose title differs from the one loaded; each accepted title
     * then stands in the list.
     */
    void saveTitles(List<String> titles) {
        List<String> current = mLevelTitleList.getValue();
        // Nothing is sent before the titles have loaded. Only the shorter list's length is
        // compared: 5 edited titles against 4 loaded checks levels 0 to 3.
        for (int level = 0; current != null && level < titles.size() && level < current.size(); level++) {
            if (titles.get(level).equals(current.get(level))) {
                continue;
            }
            // The callback needs fixed copies because the loop variable keeps changing.
            final int changed = level;
            final String title = titles.get(level);
            // The level goes out as its 0-based index, so the third title sends "2".
            RepositoryModule.provideLiveRoomRepository()
                    .setRoomLevelTitle(String.valueOf(roomid), String.valueOf(level), title, UserSession.INSTANCE.getAccessToken())
                    .enqueue(new ApiCallback<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            // Copies the list as it is when the response arrives, not the list
                            // compared at the start. This way saves that finish in any order keep
                            // each other's changes.
                            List<String> saved = new ArrayList<>(mLevelTitleList.getValue());
                            saved.set(changed, title);
                            mLevelTitleList.setValue(saved);
                            // One toast for each level saved.
                            ToastUtils.INSTANCE.showToast("头衔已保存");
                        }

                        @Override
                        public void onFail(BaseResult result) {
                            // A refused title leaves the loaded list unchanged, so that level
                            // counts as changed again on the next save.
                            ToastUtils.INSTANCE.showToast(result.getServerMsg());
                        }
                    });
        }
    }
}
