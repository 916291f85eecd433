/*
 * Edits a room's level titles in a list. initData copies the room id and an optional password from
 * the intent into the view model. initView sets up a vertical RecyclerView with dividers and a
 * RoomRankAdapter that shares the view model, then wires the action button. The view model's level
 * title list is observed twice, once in initViewObservable and once in initView. The activity also
 * acts as an IssueObserver, but its onDataChanged does nothing.
 */
package com.renranex.roar.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.mvvmlibrary.base.BaseActivity;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.ui.adapter.RoomRankAdapter;

import unnamed.ModifyRoomRankLayoutBinding;

/**
 * 等级和头街的配置页面
 */
public class ModifyRoomRankActivity extends BaseActivity<ModifyRoomRankLayoutBinding, ModifyRoomRankViewModel> implements IssueObserver {
    RoomRankAdapter mAdapter;




    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra gives room id 0.
        int room_id = intent.getIntExtra("key_room_id",0);
        String room_password = intent.getStringExtra("key_room_password");

        viewModel.setRoomid(room_id);

        // The password is set only when non-empty, so a null or empty extra leaves the view
        // model's password as it was.
        if (!TextUtils.isEmpty(room_password)){
            viewModel.setRoomPass(room_password);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_modify_room_rank;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // LevelTitleChangeObserver is attached here and LevelTitleListObserver in initView, so
        // every change to the list reaches both.
        viewModel.getmLevelTitleList().observe(this, new LevelTitleChangeObserver(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        LinearLayoutManager manager = new LinearLayoutManager(this);

        binding.recyclerView.setLayoutManager(manager);

        manager.setOrientation(RecyclerView.VERTICAL);

        // The adapter receives the view model as well as the activity.
        mAdapter = new RoomRankAdapter(this,viewModel);

        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.room_msg_list_item_divider));
        binding.recyclerView.addItemDecoration(itemDecoration);


        viewModel.getmLevelTitleList().observe(this, new LevelTitleListObserver(this));

        binding.actionButton.setOnClickListener(new RankActionClickListener(this));

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ObserverCenter so it no longer receives broadcasts after it
        // is destroyed.
        ObserverCenter.getInstance().removeObserver(this);
    }

    @Override
    public void onDataChanged(IssueKey key, Object data) {

    }
}
