/*
 * Tapping this view closes the comment input only when it is open; otherwise nothing happens.
 */
package com.renranex.roar.ui.activity

import android.view.View

internal class KeyViewClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.inputVisible) activity.toggleInputLayout()
    }
}
