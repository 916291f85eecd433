/*
 * Builds a two-line confirmation in code. setDlgType picks the question shown, and confirm picks
 * the view-model action by the same comparisons, so the two chains must stay in step. setChatId
 * and setDlgType should both be called before the user can tap confirm, because confirm reads only
 * the stored fields.
 */
package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.renranex.roar.fragment.RoomBlackListFragment;
import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel;

/**
 * Confirms a host or admin action on a user of the room: kick them from the mic and keep them off
 * it (KICK_PEOPLE_TYPE), ban them from speaking (SHUTUP_PEOPLE) or put them out of the room
 * (FUCK_OFF_PEOPLE_TYPE). The context is the room screen.
 */
public class RoomBlackOperDialog extends Dialog {

    /**
     * Kept to reach the room's LiveRoomAudioViewModel; confirm casts it to FragmentActivity, so
     * any other kind of context fails there with a ClassCastException.
     */
    private final Context context;
    private String chatId;
    private String dlgType;
    final TextView titleView;
    final TextView confirmView;

    public RoomBlackOperDialog(Context context) {
        super(context);
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(48, 48, 48, 24);
        confirmView = new TextView(context);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setPadding(48, 24, 48, 48);
        confirmView.setText("确定");
        // The action is started first, then the dialog closes whatever the action's outcome.
        confirmView.setOnClickListener(v -> {
            confirm();
            dismiss();
        });
        layout.addView(titleView);
        layout.addView(confirmView);
        setContentView(layout);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDlgType(String dlgType) {
        this.dlgType = dlgType;
        // The constants are compared with equals on their own side, so a null type matches neither
        // and falls through to the kick-from-mic text.
        if (RoomBlackListFragment.getSHUTUP_PEOPLE().equals(dlgType)) {
            titleView.setText("禁止该用户在房间内发言？");
        } else if (RoomBlackListFragment.getFUCK_OFF_PEOPLE_TYPE().equals(dlgType)) {
            titleView.setText("将该用户踢出房间？");
        } else {
            titleView.setText("将该用户踢下麦？");
        }
    }

    final void confirm() {
        // Scoping the provider to the activity gives the view-model instance the room screen
        // holds, not a new one for this dialog.
        LiveRoomAudioViewModel viewModel = ViewModelProviders.of((FragmentActivity) context).get(LiveRoomAudioViewModel.class);
        if (RoomBlackListFragment.getSHUTUP_PEOPLE().equals(dlgType)) {
            viewModel.shutUp(chatId);
        } else if (RoomBlackListFragment.getFUCK_OFF_PEOPLE_TYPE().equals(dlgType)) {
            viewModel.fuckOff(chatId);
        } else {
            viewModel.kick(chatId);
        }
    }
}
