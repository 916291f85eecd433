package com.renranex.roar.ui.live.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renranex.mvvmlibrary.base.BaseViewModel;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.network.repository.RoomRepository;
import com.renranex.roar.result.BaseResult;
import com.renranex.roar.result.RoomAdminsResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.utils.UserSession;

import unnamed.ApiCallback;

/**
 * The admins of one room (SettingRoomAdminActivity): loads them, and keeps them in CacheStore for
 * the user card, and cancels one, after which the list is loaded again.
 */
public class SettingRoomAdminViewModel extends BaseViewModel {

    int roomId;

    final MutableLiveData<RoomAdminsResult> adminsResult = new MutableLiveData<>();

    public SettingRoomAdminViewModel(@NonNull Application application) {
        super(application);
    }

    void loadAdmins() {
        RoomRepository.INSTANCE.getManagers(roomId).enqueue(new ApiCallback<RoomAdminsResult>() {
            @Override
            public void onSuccess(RoomAdminsResult result) {
                adminsResult.setValue(result);
                // The user card reads the room's admins from here (设为管理 or 取消管理).
                CacheStore.addManagerListResult(result);
            }
        });
    }

    public void cancelAdmin(String userId) {
        RepositoryModule.provideLiveRoomRepository()
                .cancelRoomAdmin(String.valueOf(roomId), userId, UserSession.INSTANCE.getAccessToken())
                .enqueue(new ApiCallback<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        loadAdmins();
                    }

                    @Override
                    public void onFail(BaseResult result) {
                        ToastUtils.INSTANCE.showToast(result.getServerMsg());
                    }
                });
    }
}
