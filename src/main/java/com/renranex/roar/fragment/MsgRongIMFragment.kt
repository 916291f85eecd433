/*
 * Hosts a MsgConversationListFragment in its container and schedules PeriodicLoadRunnable on the
 * main thread while the fragment is resumed. onViewCreated reuses a list fragment the child
 * manager already holds, as after recreation, and adds a new one only when none is found. onResume
 * posts the runnable once, after loadInterval, and onPause removes it.
 */
package com.renranex.roar.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lianlwl.erpang.R

/**
 * 私信: hosts the conversation list and reloads it every loadInterval ms while shown.
 */
class MsgRongIMFragment : Fragment() {

    val mHandler = Handler(Looper.getMainLooper())

    /**
     * Milliseconds: 10000 is ten seconds.
     */
    val loadInterval = 10000

    var conversationListFragment: MsgConversationListFragment? = null
        private set

    private val periodicLoad = PeriodicLoadRunnable(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.msg_rong_im_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A list restored by the child manager is reused, so a recreated fragment does not end up
        // with two lists in the container.
        val list = childFragmentManager.findFragmentById(R.id.conversationListContainer) as? MsgConversationListFragment
                ?: MsgConversationListFragment().also {
                    childFragmentManager.beginTransaction().add(R.id.conversationListContainer, it).commit()
                }
        conversationListFragment = list
    }

    override fun onResume() {
        super.onResume()
        mHandler.postDelayed(periodicLoad, loadInterval.toLong())
    }

    override fun onPause() {
        super.onPause()
        // Removing the pending post keeps the reload from running while the fragment is paused.
        mHandler.removeCallbacks(periodicLoad)
    }

    companion object {
        /**
         * The page at [index] of the message tab.
         */
        @JvmStatic
        fun getInstance(index: Int): MsgRongIMFragment = MsgRongIMFragment().apply {
            // The index is stored in the arguments under "index".
            arguments = Bundle().apply { putInt("index", index) }
        }
    }
}
