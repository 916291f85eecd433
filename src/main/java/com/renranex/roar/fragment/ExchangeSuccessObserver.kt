/*
 * After a successful exchange, reloads finance data through the wallet fragment's view model and
 * notifies ObserverCenter listeners under the true-love exchange key; false does nothing.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

class ExchangeSuccessObserver(private val walletFragment: NewWalletTrueLoveFragment) : Observer<Boolean> {
    override fun onChanged(isSuc: Boolean) {
        if (isSuc) {
            walletFragment.viewModel.getFinance_2()
            ObserverCenter.getInstance()
                .notifyDataChanged(IssueKey.ISSUE_KEY_TRUE_LOVE_SUCCESSFUL_EXCHANGE)
        }
    }
}
