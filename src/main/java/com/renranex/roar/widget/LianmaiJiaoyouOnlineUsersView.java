package com.renranex.roar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lianlwl.erpang.R;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.entity.OnlineUserInfo;
import com.renranex.roar.result.LianmaiJiaoyouAudiencesResult;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

import java.util.List;

import unnamed.ApiCallback;

/**
 * The audience strip of a 连麦交友 room: one avatar per user in the room's audience, reloaded from
 * the server on each refresh (the seat fragment refreshes it every 5 s).
 */
public class LianmaiJiaoyouOnlineUsersView extends LinearLayout {

    public LianmaiJiaoyouOnlineUsersView(Context context) {
        this(context, null);
    }

    public LianmaiJiaoyouOnlineUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void refreshAudiences() {
        // LiveRoomApi passes its first argument as the room id and its second as the token.
        RepositoryModule.provideLiveRoomRepository()
                .getLianmaiJiaoyouAudicences(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()), UserSession.INSTANCE.getAccessToken())
                .enqueue(new ApiCallback<LianmaiJiaoyouAudiencesResult>() {
                    @Override
                    public void onSuccess(LianmaiJiaoyouAudiencesResult result) {
                        showAudiences(result.getData());
                    }
                });
    }

    private void showAudiences(List<OnlineUserInfo> users) {
        removeAllViews();
        if (users == null) {
            return;
        }
        int size = DensityUtils.dp2px(28);
        for (OnlineUserInfo user : users) {
            RoundImageView avatar = new RoundImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = DensityUtils.dp2px(4);
            addView(avatar, params);
            ImageLoader2.requestImage(avatar, user.getAvatar(), size, size, R.drawable.default_user_bg);
        }
    }
}
