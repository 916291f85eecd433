/*
 * Plays the gifts sent in the room as combo stripes. The view is a vertical LinearLayout handed to
 * a GiftStripeManager once created, and each ISSUE_KEY_ROOM_GIFT_NOTIFY payload is queued on it
 * until onDestroyView, which removes the observer and stops the stripes.
 */
package com.renranex.roar.ui.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import unnamed.GiftStripeManager

/**
 * The layer of the room screen where gift effects play: the gifts sent in the room
 * (ISSUE_KEY_ROOM_GIFT_NOTIFY) run as combo stripes of a GiftStripeManager.
 */
class LiveRoomGiftEffectFragment : Fragment(), IssueObserver {

    private var stripeManager: GiftStripeManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stripeManager = GiftStripeManager(requireContext(), view as LinearLayout)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_GIFT_NOTIFY, this)
    }

    /**
     * A payload that is not a SendGiftModel is ignored, and so is any notice after onDestroyView
     * has cleared the manager.
     */
    override fun onDataChanged(key: IssueKey?, data: Any?) {
        (data as? Message.SendGiftModel)?.let { stripeManager?.addGift(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ObserverCenter.getInstance().removeObserver(this)
        stripeManager?.stopGift()
        stripeManager = null
    }
}
