package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.result.RoomUserRankResult;
import com.renranex.roar.utils.UserSession;

/**
 * One rank list of the room: power (contribution) or charm, of a day, week or month.
 */
public class CurrentRoomRankViewModel extends ViewModel {

    final MutableLiveData<RoomUserRankResult> roomUserRank = new MutableLiveData<>();

    /**
     * category is "power_category" or "meili_category"; period is "day", "week" or "month".
     */
    void loadRank(String category, String period, int roomId) {
        String token = UserSession.INSTANCE.getAccessToken();
        if ("meili_category".equals(category)) {
            RepositoryModule.provideLiveRoomRepository().getCharmRank(String.valueOf(roomId), period, token).enqueue(new CurrentRoomRankCallback(this));
        } else {
            RepositoryModule.provideLiveRoomRepository().getRoomUserRank(String.valueOf(roomId), period, token).enqueue(new CurrentRoomRankCallback(this));
        }
    }
}
