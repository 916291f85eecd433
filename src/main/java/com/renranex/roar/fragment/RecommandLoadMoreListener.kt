/*
 * Decides whether the recommend list may load another page of rooms.
 */
package com.renranex.roar.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renranex.roar.utils.YoungModeManager

class RecommandLoadMoreListener(private val fragment: RecommandFragment) :
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        // In young mode no request is made, and load-more ends at once with false.
        if(!YoungModeManager.isCurYoungMode()){
            fragment.viewModel.getMoreDataForYouRoomLis()
        }else{
            fragment.mRecommAdapter?.loadMoreEnd(false)
        }
    }
}
