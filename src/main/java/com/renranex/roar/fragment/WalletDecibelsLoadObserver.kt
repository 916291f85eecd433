/*
 * Re-enables load-more on the fragment's adapter after every load, whether it succeeded or failed.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer

class WalletDecibelsLoadObserver<T>(private val fragment: NewWalletDecibelsDetailedFragment) :
    Observer<Boolean> {
    override fun onChanged(success: Boolean) {
        if (success) {
            fragment.mAdater.setEnableLoadMore(true)
            // Page 1 makes setData treat the view model's datas as a fresh list.
            fragment.setData(fragment.page == 1,fragment.viewModel.datas)
        } else {
            fragment.mAdater.setEnableLoadMore(true)
        }
    }
}
