/*
 * Click listener tied to one tab position: it reports the click to the tracking agent, then passes
 * that position to the adapter's item click listener.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class CategoryItemClickListener(val listener: CategoryRoomFragment.TabNavigatorAdapter, val position: Int) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        listener.onItemClickListener.onItemClick(position)
    }
}
