package com.renranex.roar.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lianlwl.erpang.R
import com.renranex.roar.fragment.NewWalletDecibelsFragment
import com.renranex.roar.fragment.NewWalletDimensionalGemFragment
import com.renranex.roar.fragment.NewWalletTrueLoveFragment

/**
 * The older wallet screen's name, which WithdrawClickListener still takes: the wallet is this one.
 */
typealias MyWalletActivity = NewWalletActivity

/**
 * 我的钱包: three pages under three tabs, 分贝 (recharge and its ledger), 次元宝石 (gems, exchange,
 * task centre and their ledger) and 真爱 (income, exchange and withdraw). EXTRA_PAGE picks the
 * page shown first (0, 1 or 2).
 */
class NewWalletActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PAGE = "page"

        private val TAB_IDS = intArrayOf(R.id.tabDecibels, R.id.tabGem, R.id.tabTrueLove)
    }

    private val pages: List<Fragment> by lazy {
        val fm = supportFragmentManager
        listOf(
            fm.findFragmentByTag("wallet_page_0") ?: NewWalletDecibelsFragment(),
            fm.findFragmentByTag("wallet_page_1") ?: NewWalletDimensionalGemFragment(),
            fm.findFragmentByTag("wallet_page_2") ?: NewWalletTrueLoveFragment()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_wallet)
        findViewById<View>(R.id.backBtn).setOnClickListener(WalletFinishClickListener(this))
        findViewById<View>(R.id.withdrawBtn).setOnClickListener(WithdrawClickListener(this))
        for (i in TAB_IDS.indices) {
            findViewById<View>(TAB_IDS[i]).setOnClickListener { showPage(i) }
        }
        showPage(intent.getIntExtra(EXTRA_PAGE, 0).coerceIn(0, pages.size - 1))
    }

    /**
     * Shows page [index] and marks its tab; pages are added on first show and kept.
     */
    fun showPage(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (i in pages.indices) {
            val page = pages[i]
            if (i == index) {
                if (page.isAdded) transaction.show(page) else transaction.add(R.id.walletContainer, page, "wallet_page_$i")
            } else if (page.isAdded) {
                transaction.hide(page)
            }
            val tab = findViewById<TextView>(TAB_IDS[i])
            tab.isSelected = i == index
            tab.setTextColor(if (i == index) Color.parseColor("#EC265F") else Color.parseColor("#666666"))
        }
        transaction.commitNow()
    }

    /**
     * The withdraw page: the user's 真爱 and withdraw records.
     */
    fun goWithDrawH5() {
        startActivity(Intent(this, WithDrawLoveActivity::class.java))
    }
}
