/*
 * When the float layout is inflated, hands its view to the MainActivity reached through the
 * permission and click listeners, then fills it with content.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.lzf.easyfloat.interfaces.OnInvokeView

class FloatLayoutInvokeListener(val outer: FloatPermissionResultListener): OnInvokeView {
    override fun invoke(v: View) {
        outer.outer.activity.floatView = v
        outer.outer.activity.fillToFloatView()
    }
}
