package com.renranex.roar.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.entity.TrendData

/**
 * A chat-up from the moments tab of a home page: once the author was greeted, the moment turns
 * to "私信" and the greeting is shown with a short pop of the list (AnimatorStarter).
 */
class ChatUpOwner(val trendsFragment: HomepageTrendsFragment, private val item: TrendData) {

    fun greeted(result: ChatUpResult) {
        item.accosted = true
        val adapter = trendsFragment.trendsAdapter ?: return
        adapter.notifyDataSetChanged()
        val list = trendsFragment.view
        val animator = if (list == null) null else AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(list, "scaleX", 1f, 1.02f, 1f),
                ObjectAnimator.ofFloat(list, "scaleY", 1f, 1.02f, 1f))
            duration = 300
        }
        list?.post(AnimatorStarter(animator, this, result))
    }
}
