/*
 * Opens or closes the post detail screen's comment input on click.
 */
package com.renranex.roar.ui.activity

import android.view.View

internal class InputEditClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.toggleInputLayout()
}
