/*
 * On click, requests the overlay permission for the topmost activity and dismisses the dialog. It
 * passes itself to FloatPermissionResultListener so the result can reach MainActivity.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.lzf.easyfloat.permission.PermissionUtils
import com.renranex.roar.ui.dialog.ConfirmDialog

import unnamed.ActivityManager2

class FloatPermissionClickListener(val activity: MainActivity, val dialog: ConfirmDialog): View.OnClickListener {
    override fun onClick(p0: View?) {
        val appCompatActivity = ActivityManager2.instance().topActivity
        PermissionUtils.requestPermission(appCompatActivity, FloatPermissionResultListener(this))
        dialog.dismiss()
    }
}
