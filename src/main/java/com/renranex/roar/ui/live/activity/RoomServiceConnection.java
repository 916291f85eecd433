/*
 * Binds the room screen to the foreground service. On connect it keeps the binder, builds and adds
 * the message list fragment, and shares the binder through AudioRoomConfig. On disconnect it
 * clears the activity's binder.
 */
package com.renranex.roar.ui.live.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lianlwl.erpang.R;
import com.renranex.roar.service.RoarForeGroundService;
import com.renranex.roar.ui.live.fragment.LiveRoomMsgListFragment;
import com.renranex.roar.utils.AudioRoomConfig;

class RoomServiceConnection implements ServiceConnection {
    
    final LiveAudioRoomActivity activity;
    
    RoomServiceConnection(LiveAudioRoomActivity activityVar) {
        activity = activityVar;
    }
    
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.mBinder = (RoarForeGroundService.LocalBinder) iBinder;
        // A new fragment is created on every connect, before initFragment, so initFragment sees
        // this instance.
        activity.mLiveRoomMsgListFragment = new LiveRoomMsgListFragment();
        activity.initFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (null != fragmentManager) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // transaction.add runs while the arguments are evaluated, and its result is passed on
            // to the analytics agent, so the add happens exactly once.
            VdsAgent.onFragmentTransactionAdd(transaction,
                    R.id.message_list_layout,
                    activity.mLiveRoomMsgListFragment,
                    transaction.add(R.id.message_list_layout, activity.mLiveRoomMsgListFragment));
            // The state-loss variant lets the commit go through even if the connection arrives
            // after the activity has saved its state.
            transaction.commitAllowingStateLoss();
        }
        AudioRoomConfig.INSTANCE.setServiceBinder(activity.mBinder);
    }
    
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Only the activity field is cleared here; the binder set in AudioRoomConfig is not reset.
        activity.mBinder = null;
    }
    
}
