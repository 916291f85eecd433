/*
 * Click handler for the love-match entry. It reports the click to the GrowingIO agent, then, while
 * the fragment has a context, shows the love-match dialog and tracks the loveMatch event.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.utils.TrackEvents

internal class SummonLoveMatchClickListener(private val fragment: SummonFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // Without a context, neither the dialog nor the tracking event happens.
        if (fragment.context != null) {
            // The dialog opens only when love-match data has loaded, but the event is tracked
            // either way.
            fragment.viewModel.loveMatchData?.let { fragment.showLoveMatchDialog(it) }
            AbstractGrowingIO.getInstance().track(TrackEvents.loveMatch)
        }
    }
}
