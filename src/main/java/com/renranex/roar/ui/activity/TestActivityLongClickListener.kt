package com.renranex.roar.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * A long press on the hidden button of AboutActivity opens the test screen.
 */
internal class TestActivityLongClickListener(private val activity: Activity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        activity.startActivity(Intent(activity, TestActivity::class.java))
        return true
    }
}
