package com.renranex.roar.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lianlwl.erpang.R;
import com.renranex.mvvmlibrary.base.BaseFragment;
import com.renranex.roar.ui.dialog.GiftDialog;

import unnamed.LiveRoomBottomOperFragmentBinding;

/**
 * The room's bottom bar: the chat input opener ("说点什么…"), the private-message button, the mic
 * button and the gift button.
 */
public class LiveRoomBottomOperFragment extends BaseFragment<LiveRoomBottomOperFragmentBinding, LiveRoomBottomOperViewModel> {

    /**
     * The gift panel, made on its first opening (ShowGiftDialogObserver).
     */
    GiftDialog mGiftDlg;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.live_room_bottom_oper_fragment;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.openInputMethod();
            }
        });
        binding.chatLayout.setOnClickListener(new RoomMessageClickListener(this));
        binding.micLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.micClick();
            }
        });
        binding.giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.openGiftDialog();
            }
        });
    }

    @Override
    public void initViewObservable() {
        viewModel.inputMethodOpen.observe(getViewLifecycleOwner(), new InputMethodObserver(this));
        viewModel.showGiftDlg.observe(getViewLifecycleOwner(), new ShowGiftDialogObserver(this));
        viewModel.micButtonState.observe(getViewLifecycleOwner(), new MicButtonStateObserver(this));
    }

    /**
     * The bar stays as it is in the next room.
     */
    public void onSkipRoom() {
    }

    /**
     * Where the gift button is, for the first-entry guide that points at it.
     */
    public int[] getGuideTipLocation() {
        int[] location = new int[2];
        if (binding != null) {
            binding.giftLayout.getLocationInWindow(location);
        }
        return location;
    }
}
