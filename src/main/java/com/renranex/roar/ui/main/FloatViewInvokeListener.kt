/*
 * Stores the inflated float view on MainActivity, then has it filled with content.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.lzf.easyfloat.interfaces.OnInvokeView

class FloatViewInvokeListener(val activity: MainActivity): OnInvokeView {
    override fun invoke(v: View) {
        activity.floatView= v
        activity.fillToFloatView()
    }
}
