package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.R
import com.renranex.roar.entity.EscortListResult

/**
 * Loops the loading animation in the new-user list's empty view.
 */
internal class LoadingSvgaCallback(private val fragment: MakeFriendNewUserFragment) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val svga = fragment.loadingView?.findViewById<SVGAImageView>(R.id.loadingSvga) ?: return
        svga.setImageDrawable(SVGADrawable(videoItem))
        svga.loops = -1
        svga.startAnimation()
    }

    override fun onError() {
    }
}

/**
 * The second step of dropDownRefresh: reloads the first page.
 */
internal class MakeFriendDelayedRefreshRunnable(private val fragment: MakeFriendNewUserFragment) : Runnable {
    override fun run() {
        if (fragment.isViewCreated()) fragment.onRefresh()
    }
}

/**
 * Leaving young mode reloads the list.
 */
internal class CloseYoungModeRunnable(private val fragment: MakeFriendNewUserFragment) : Runnable {
    override fun run() {
        if (fragment.isViewCreated()) fragment.viewModel.loadNewUserData()
    }
}

/**
 * The first page replaces the list; paging goes on while page < totalPage.
 */
internal class NewUserListObserver<T>(private val fragment: MakeFriendNewUserFragment) : Observer<EscortListResult> {
    override fun onChanged(result: EscortListResult) {
        fragment.escortItems.clear()
        fragment.escortItems.addAll(result.items ?: emptyList())
        fragment.escortAdapter?.setNewData(fragment.escortItems)
        if (result.page < result.totalPage) {
            fragment.escortAdapter?.setEnableLoadMore(true)
        } else {
            fragment.escortAdapter?.loadMoreEnd(true)
        }
    }
}

/**
 * A further page is appended.
 */
internal class NewUserListMoreObserver<T>(private val fragment: MakeFriendNewUserFragment) : Observer<EscortListResult> {
    override fun onChanged(result: EscortListResult) {
        fragment.escortAdapter?.addData(result.items ?: emptyList())
        if (result.page < result.totalPage) {
            fragment.escortAdapter?.loadMoreComplete()
        } else {
            fragment.escortAdapter?.loadMoreEnd(true)
        }
    }
}
