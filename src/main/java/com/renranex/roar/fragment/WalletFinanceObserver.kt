/*
 * When the observed flag is true and the view model holds finance data, writes the balance and
 * today's figures into the wallet fragment's view. Each amount is shown with its value in yuan,
 * computed as the fragment's rate times the amount. A false flag or missing finance data leaves
 * the views unchanged.
 */
package com.renranex.roar.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.renranex.roar.R
import com.renranex.roar.utils.StringUtils
import com.renranex.roar.widget.DinNumTextView

class WalletFinanceObserver(private val walletFragment: NewWalletTrueLoveFragment) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        if (b) {
            val finance = walletFragment.viewModel.finance
            if (finance != null) {
                walletFragment.requireView().findViewById<DinNumTextView>(R.id.zhenaiRemainTv).text = StringUtils.formatString2(finance.income).toString()
                // The yuan line multiplies income by rate before formatString4 formats it; e.g. a
                // rate of 0.1 and income of 500 give 50.
                walletFragment.requireView().findViewById<TextView>(R.id.zhenaiRemainTv2).text = " = " + StringUtils.formatString4(walletFragment.rate * finance.income) + " 元"
                walletFragment.requireView().findViewById<TextView>(R.id.new_love_gif).text = StringUtils.formatString2(
                    walletFragment.viewModel.finance?.today_income ?: 0L
                ).toString()
                // Missing today figures are treated as 0L, both for the amount and for its yuan
                // value.
                walletFragment.requireView().findViewById<TextView>(R.id.new_love_escort).text =
                    StringUtils.formatString2(walletFragment.viewModel.finance?.today_escort_income ?: 0L).toString() + " (" +
                            StringUtils.formatString4(walletFragment.rate * (walletFragment.viewModel.finance?.today_escort_income ?: 0L)) + "元)"
                // new_love_gif ends up showing today's income followed by its yuan value in
                // brackets.
                walletFragment.requireView().findViewById<TextView>(R.id.new_love_gif).text =
                    StringUtils.formatString2(walletFragment.viewModel.finance?.today_income ?: 0L).toString() + " (" +
                            StringUtils.formatString4(walletFragment.rate * (walletFragment.viewModel.finance?.today_income ?: 0L)) + "元)"
            }
        }
    }
}
