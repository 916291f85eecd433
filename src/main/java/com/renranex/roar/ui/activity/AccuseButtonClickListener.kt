/*
 * On each click, runs accuse() on the AccuseActivity's view model.
 */
package com.renranex.roar.ui.activity

import android.view.View

internal class AccuseButtonClickListener(private val activity: AccuseActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.viewModel.accuse()
}
