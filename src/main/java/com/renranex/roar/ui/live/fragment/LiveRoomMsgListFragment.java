package com.renranex.roar.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.mvvmlibrary.base.BaseFragment;
import com.renranex.roar.entity.RoomFeedMsg;
import com.renranex.roar.result.NoviceRechargeGiftPackageResult;
import com.renranex.roar.ui.adapter.RoomMsgAdapter;
import com.renranex.roar.ui.dialog.NoviceRechargeDialog;
import com.renranex.roar.utils.RoomManager;

import java.util.List;

/**
 * The room's public screen: the room service's list of messages (LiveRoomMsgListViewModel), shown
 * by RoomMsgAdapter and kept scrolled to the newest. Opening it connects the room socket, whose
 * connection enters the room.
 */
public class LiveRoomMsgListFragment extends BaseFragment<ViewDataBinding, LiveRoomMsgListViewModel> {

    private RecyclerView recyclerView;
    private RoomMsgAdapter adapter;
    private View smallIcon;

    /** The new user's recharge pack on offer, which the small icon opens; null while there is none. */
    private NoviceRechargeGiftPackageResult noviceOffer;

    private boolean smallIconShown = true;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.live_room_msg_list_fragment;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        View root = getView();
        recyclerView = root.findViewById(R.id.msg_recycler_view);
        smallIcon = root.findViewById(R.id.msg_small_icon);
        smallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoviceRechargeDialog dialog = new NoviceRechargeDialog(getContext());
                dialog.setGiftPackage(noviceOffer);
                dialog.setResult(noviceOffer);
                dialog.show();
            }
        });
        showSmallIcon(smallIconShown);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RoomMsgAdapter(getContext());
        recyclerView.setAdapter(adapter);
        viewModel.setRoomid(RoomManager.INSTANCE.getCurrRoomID());
        viewModel.connectRoom();
    }

    @Override
    public void initViewObservable() {
        viewModel.getmMsgList().observe(getViewLifecycleOwner(), new Observer<List<RoomFeedMsg.BaseRoomMsg>>() {
            @Override
            public void onChanged(List<RoomFeedMsg.BaseRoomMsg> list) {
                adapter.setDatas(list);
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() > 0) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });
        viewModel.getNewUserRechargeBtnFlag().observe(getViewLifecycleOwner(), new Observer<NoviceRechargeGiftPackageResult>() {
            @Override
            public void onChanged(NoviceRechargeGiftPackageResult result) {
                noviceOffer = result != null && result.getRemain_count() > 0 && result.getRemain_time() > 0 ? result : null;
                showSmallIcon(smallIconShown);
            }
        });
    }

    /**
     * A quick return to the room (the notification, the floating icon) does not enter it again.
     */
    public void setEnterFlag(boolean isQuickBack) {
        if (viewModel != null) {
            viewModel.setEnterFlag(isQuickBack);
        }
    }

    /**
     * The screen moved to another room: its socket connects, and entering it follows.
     */
    public void onSkipRoom() {
        if (viewModel != null) {
            viewModel.setRoomid(RoomManager.INSTANCE.getCurrRoomID());
            viewModel.connectRoom();
        }
    }

    /**
     * The small icon over the list (the new user's recharge pack, while one is on offer) hides
     * while the input bar is open.
     */
    public void showSmallIcon(boolean show) {
        smallIconShown = show;
        if (smallIcon != null) {
            smallIcon.setVisibility(show && noviceOffer != null ? View.VISIBLE : View.GONE);
        }
    }
}
