package com.renranex.roar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The guide over the room screen on a first entry (NEW_USER_GUIDS_TIPS) or the first of a day:
 * the day's tip (NEW_USER_ACTIONS_TIPS); a tap closes it.
 */
class UserGuideFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tip = TextView(inflater.context)
        tip.setBackgroundColor(0x99000000.toInt())
        tip.setTextColor(0xFFFFFFFF.toInt())
        tip.setPadding(48, 48, 48, 48)
        tip.text = arguments?.getString(NEW_USER_ACTIONS_TIPS) ?: ""
        tip.setOnClickListener { parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss() }
        return tip
    }

    companion object {
        @JvmStatic
        val NEW_USER_GUIDS_TIPS = "new_user_guids_tips"

        @JvmStatic
        val NEW_USER_ACTIONS_TIPS = "new_user_actions_tips"
    }
}
