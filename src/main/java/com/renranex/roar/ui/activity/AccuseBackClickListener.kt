/*
 * On each click, finishes the AccuseActivity it was given.
 */
package com.renranex.roar.ui.activity

import android.view.View

internal class AccuseBackClickListener(private val activity: AccuseActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
