/*
 * Admin list screen on the MVVM BaseActivity. initData stores the room id in the view model, sets
 * up the RecyclerView with RoomAdminAdapter and starts loading. initViewObservable sends each
 * adminsResult to RoomAdminsObserver.
 */
package com.renranex.roar.ui.live.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lianlwl.erpang.R;
import com.renranex.mvvmlibrary.base.BaseActivity;
import com.renranex.roar.ui.adapter.RoomAdminAdapter;

import unnamed.RoomAdminsLayoutBinding;

/**
 * 房间管理员列表: opened from the room's admin sheet ("设置管理员") with the room id as
 * "key_room_id"; each admin can be cancelled.
 */
public class SettingRoomAdminActivity extends BaseActivity<RoomAdminsLayoutBinding, SettingRoomAdminViewModel> {
    RoomAdminAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting_room_admin;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        super.initData();
        // Must be set before loadAdmins, which requests by this id; a missing extra gives 0.
        viewModel.roomId = getIntent().getIntExtra("key_room_id", 0);
        mAdapter = new RoomAdminAdapter(this, viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        // The load can start here because LiveData delivers its latest value once
        // initViewObservable observes it.
        viewModel.loadAdmins();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.adminsResult.observe(this, new RoomAdminsObserver(this));
    }
}
