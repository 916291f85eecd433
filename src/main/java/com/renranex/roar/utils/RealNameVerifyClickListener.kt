package com.renranex.roar.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import com.renranex.roar.ui.activity.VerifyIDWithNoActivity

/**
 * Adults verified by real name leave the platform's young mode: on to the verification.
 */
internal class RealNameVerifyClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, VerifyIDWithNoActivity::class.java))
    }
}
