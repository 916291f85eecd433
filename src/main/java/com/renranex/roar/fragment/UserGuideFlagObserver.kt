/*
 * Shows or hides UserGuideFragment's guideSndMsg view by an observed Boolean. The fragment is
 * exposed so GuideSndMsgHideRunnable can find the view.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R

class UserGuideFlagObserver<T>(val fragment: UserGuideFragment) : Observer<Boolean> {
    override fun onChanged(flag: Boolean) {
        // True shows the view and posts a GuideSndMsgHideRunnable to hide it 2000 ms later, while
        // false hides it at once. Unlike the runnable, these casts assume the view exists.
        if (flag) {
            val view = fragment.`_$_findCachedViewById`(R.id.guideSndMsg) as TextView
            view.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(view, View.VISIBLE)
            (fragment.`_$_findCachedViewById`(R.id.guideSndMsg) as TextView).postDelayed(GuideSndMsgHideRunnable(this), 2000)
        } else {
            val view = fragment.`_$_findCachedViewById`(R.id.guideSndMsg) as TextView
            view.visibility = View.GONE
            VdsAgent.onSetViewVisibility(view, View.GONE)
        }
    }
}
