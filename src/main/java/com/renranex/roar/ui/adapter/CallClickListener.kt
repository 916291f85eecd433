package com.renranex.roar.ui.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.fragment.SummonFragment

/**
 * The call button of the feed's three buttons: opens the summon page over the main screen; back
 * closes it.
 */
internal class CallClickListener(private val adapter: RecommAdapter) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        (v.context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                ?.add(android.R.id.content, SummonFragment())?.addToBackStack("summon")?.commit()
    }
}
