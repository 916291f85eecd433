/*
 * Shows and drives the room's title bar. initData binds the views and their click handlers, draws
 * the room RoomManager holds and asks the view model for the room's user rank. initViewObservable
 * then redraws the bar on each room info snapshot the seats publish, and toggles the follow button
 * from the view model. onSkipRoom redraws for a new room and offers following again, and
 * getNoteLocation reports where the notice button is.
 */
package com.renranex.roar.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.lianlwl.erpang.R;
import com.renranex.mvvmlibrary.base.BaseFragment;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.RoomChangeListResult;
import com.renranex.roar.ui.dialog.AnnounceDialog;
import com.renranex.roar.ui.dialog.ShareRoomDialog;
import com.renranex.roar.utils.TrackEvents;
import com.renranex.roar.utils.RoomManager;

/**
 * The room's title bar: its name, number and online count, the notice button that shows the
 * room's notice (AnnounceDialog), a follow button, the rank button that opens the
 * room's rank dialog and the share button that opens the share sheet (with the admins' actions).
 * It keeps the rooms the room screen can change to.
 */
public class LiveRoomTitleFragment extends BaseFragment<ViewDataBinding, LiveRoomTitleViewModel> {

    private TextView titleView;
    private TextView roomIdView;
    private TextView onlineView;
    private View noticeButton;
    private View followButton;
    private RoomChangeListResult roomChangeList;
    private boolean quickEnter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.live_room_title_fragment;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        View root = getView();
        titleView = root.findViewById(R.id.room_title_tv);
        roomIdView = root.findViewById(R.id.room_id_tv);
        onlineView = root.findViewById(R.id.room_online_tv);
        noticeButton = root.findViewById(R.id.room_notice_btn);
        noticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room is read when the button is tapped, so the latest notice shows; with no
                // room info or no notice the dialog gets an empty text.
                LiveRoomInfoResult room = RoomManager.INSTANCE.getMResult();
                AnnounceDialog dialog = new AnnounceDialog(requireActivity());
                dialog.show();
                dialog.setAnnounce(room == null || room.getNotice() == null ? "" : room.getNotice());
            }
        });
        followButton = root.findViewById(R.id.room_follow_btn);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.followRoom();
            }
        });
        root.findViewById(R.id.room_rank_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whoever listens for ISSUE_KEY_SHOW_ROOM_RANK_DLG opens the rank dialog; the 0
                // payload is not read here.
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_ROOM_RANK_DLG, 0);
            }
        });
        root.findViewById(R.id.room_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static TrackEvents flag is set before the sheet opens, marking the share as
                // started from this button.
                TrackEvents.shareRoomButtonFlag = true;
                new ShareRoomDialog(requireActivity()).show();
            }
        });
        // Draws the room info RoomManager already holds, so the bar is filled before the first
        // snapshot arrives.
        showRoom();
        viewModel.requestRoomUserRank();
    }

    @Override
    public void initViewObservable() {
        viewModel.showFollowButton.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // Only an explicit true shows the button; null or false hides it.
                followButton.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
            }
        });
        // The seats reload the room info every few seconds; its online count shows here.
        LiveRoomMicSeatListViewModel.liveRoomInfoResult.observe(getViewLifecycleOwner(), new Observer<LiveRoomInfoResult>() {
            @Override
            public void onChanged(LiveRoomInfoResult result) {
                // The snapshot argument is not read; showRoom takes the room from RoomManager
                // instead.
                showRoom();
            }
        });
    }

    private void showRoom() {
        LiveRoomInfoResult room = RoomManager.INSTANCE.getMResult();
        // titleView is null until initData runs, so an earlier call from onSkipRoom draws nothing;
        // with no room info the old text also stays.
        if (titleView != null && room != null) {
            titleView.setText(room.getTitle());
            // For example, id 1234 and 56 visitors show as ID:1234 and 在线 56.
            roomIdView.setText("ID:" + room.getId());
            onlineView.setText("在线 " + room.getVisiter_count());
        }
    }

    public LiveRoomTitleViewModel getViewModel() {
        return viewModel;
    }

    public void setRoomChangeList(RoomChangeListResult result) {
        roomChangeList = result;
    }

    public void setRoomChangeListV2(RoomChangeListResult result) {
        roomChangeList = result;
    }

    public void setQuickEnter(boolean quickEnter) {
        this.quickEnter = quickEnter;
    }

    /**
     * The screen moved to another room: its name shows, and following it is offered again.
     */
    public void onSkipRoom() {
        showRoom();
        // viewModel may be null before the base fragment creates it.
        if (viewModel != null) {
            // Setting true shows the follow button through the observer in initViewObservable.
            viewModel.showFollowButton.setValue(true);
        }
    }

    /**
     * Where the title's notice button is, for the first-entry guide that points at it.
     */
    public int[] getNoteLocation() {
        int[] location = new int[2];
        // Before the view is bound, the location stays {0, 0}.
        if (noticeButton != null) {
            // Window coordinates of the button's top-left corner, x then y.
            noticeButton.getLocationInWindow(location);
        }
        return location;
    }
}
