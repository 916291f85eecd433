/*
 * Reacts to the overlay permission result. If granted, it either builds and shows a new app-level
 * float tagged FLOAT_TAG or re-shows an existing one, setting MainActivity.isFloatShow in both
 * cases. If refused, it stops the live audio service.
 */
package com.renranex.roar.ui.main

import android.view.Gravity

import com.lianlwl.erpang.R
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity

import unnamed.ActivityManager2

class FloatPermissionResultListener(val outer: FloatPermissionClickListener): OnPermissionResult {
    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) {
            // The tag lookup decides between building the float and re-showing one built earlier.
            if (null == EasyFloat.getAppFloatView(MainActivity.FLOAT_TAG)) {
                var activity = ActivityManager2.instance().topActivity
                EasyFloat.with(activity)
                    // 设置浮窗xml布局文件，并可设置详细信息
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setShowPattern(ShowPattern.FOREGROUND)
                    .setFilter(LiveAudioRoomActivity::class.java)
                    .setGravity(Gravity.END, 0, outer.activity.getOffsetY())
                    .setTag(MainActivity.FLOAT_TAG)
                    .setLayout(R.layout.float_main, FloatLayoutInvokeListener(this))
                    .show()
                MainActivity.isFloatShow = true
            } else {
                MainActivity.isFloatShow = true
                EasyFloat.showAppFloat(MainActivity.FLOAT_TAG)
                // A re-shown float keeps its old view, so it is refilled here. A new float is
                // filled by FloatLayoutInvokeListener when its layout inflates.
                outer.activity.fillToFloatView()
            }
        } else {
            // Without the permission the float cannot be shown, so the audio service is stopped
            // instead.
            outer.activity.stopLiveAudioService()
        }
    }
}
