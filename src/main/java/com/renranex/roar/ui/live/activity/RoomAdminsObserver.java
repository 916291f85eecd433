/*
 * Refreshes the admin list screen whenever the observed RoomAdminsResult changes, updating the
 * adapter data and the admin count label.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.RoomAdminsResult;

import unnamed.RoomAdminsLayoutBinding;

class RoomAdminsObserver implements androidx.lifecycle.Observer<RoomAdminsResult> {
    final SettingRoomAdminActivity activity;

    RoomAdminsObserver(SettingRoomAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(RoomAdminsResult roomAdminsResult) {
        activity.mAdapter.setDatas(roomAdminsResult);

        ((RoomAdminsLayoutBinding) activity.binding).adminCountText.setText(String.format("共有%d位管理员",roomAdminsResult.getItems() == null ? 0 : roomAdminsResult.getItems().size()));
        activity.mAdapter.notifyDataSetChanged();
    }
}
