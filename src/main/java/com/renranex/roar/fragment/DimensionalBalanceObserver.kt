/*
 * On a successful load, writes the view model's gem balance, formatted by
 * StringUtils.formatString2, into dimensional_balance; a false result or missing finance data
 * leaves the text unchanged.
 */
package com.renranex.roar.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.renranex.roar.R
import com.renranex.roar.utils.StringUtils

/**
 * 钱包 - 次元宝石 - 余额通知
 */
class DimensionalBalanceObserver constructor(private val fragment: NewWalletDimensionalGemFragment) : Observer<Boolean> {

    override fun onChanged(isSuccess: Boolean) {
        if (isSuccess && fragment.getViewModel().getFinance() != null) {
            // A null gem is shown as 0.
            fragment.requireView().findViewById<TextView>(R.id.dimensional_balance).text = StringUtils.formatString2(fragment.getViewModel().getFinance()?.gem ?: 0L).toString()
        }
    }
}
