/*
 * Copies accosted into the trend data, skipped when that is null, then redraws row 0.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer

internal class AccostedObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(accosted: Boolean) {
        activity.viewModel.trendDataResult?.accosted = accosted
        activity.commentAdapter?.notifyItemChanged(0)
    }
}
