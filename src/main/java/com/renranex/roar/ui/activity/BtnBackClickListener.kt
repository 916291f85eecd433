/*
 * Closes the post detail screen when its back button is clicked.
 */
package com.renranex.roar.ui.activity

import android.view.View

internal class BtnBackClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
