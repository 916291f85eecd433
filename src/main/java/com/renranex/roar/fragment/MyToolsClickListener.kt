/*
 * After reporting the click to VdsAgent, applies the fragment's selected tool through the view
 * model: as speech bubble for "ROOM_SPEECH_BUBBLE", as floating screen for "HOME_FLOAT"; any other
 * tool type is ignored.
 */
package com.renranex.roar.fragment

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * "我的"页面工具项点击监听器
 */
internal class MyToolsClickListener(private val fragment: MyToolsFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        when (fragment.toolType) {
            "ROOM_SPEECH_BUBBLE" -> {
                fragment.viewModel.changeBubble(fragment.selectedTool)
            }
            "HOME_FLOAT" -> {
                fragment.viewModel.changeFloatingScreen(fragment.selectedTool)
            }
        }
    }
}
