package com.renranex.roar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The tip over the room screen telling a user on the mic how to turn the microphone on; a tap,
 * or a change of room, hides it.
 */
class ShowUnMuteGuideFragment : Fragment() {

    private var tip: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        view.setTextColor(0xFFFFFFFF.toInt())
        view.setBackgroundColor(0x99000000.toInt())
        view.setPadding(24, 24, 24, 24)
        view.text = "点击麦克风按钮打开麦克风"
        view.setOnClickListener { showUnMuteGuide(false) }
        tip = view
        showUnMuteGuide(arguments?.getBoolean(UNMUTE_GUIDS_SHOW_TIPS_FLAG) == true)
        return view
    }

    fun showUnMuteGuide(show: Boolean) {
        tip?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun onSkipRoom() {
        showUnMuteGuide(false)
    }

    companion object {
        @JvmStatic
        val UNMUTE_GUIDS_SHOW_TIPS_FLAG = "unmute_guids_show_tips_flag"
    }
}
