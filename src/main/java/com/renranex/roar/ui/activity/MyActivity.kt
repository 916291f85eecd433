/*
 * Builds the Mine page from the session and MyChatProfitVM. The nickname comes straight from the
 * cached user info, and each row opens its own screen. The private-chat red-packet profit is
 * filled in whenever loadData publishes it.
 */
package com.renranex.roar.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.viewmodule.MyChatProfitVM
import com.renranex.roar.utils.UserSession
import unnamed.AutoBind

/**
 * The "Mine" page (我的): the user's own home page, the wallet, dress-up, what private-chat red packets
 * earned, and the settings (privacy, real name, about).
 */
@AutoBind(false)
class MyActivity : KotlinBaseViewModelActivity<MyChatProfitVM>() {

    override fun getLayoutId(): Int = R.layout.activity_my

    override fun providerVMClass(): Class<MyChatProfitVM> = MyChatProfitVM::class.java

    override fun initView() {
        findViewById<android.view.View>(R.id.backBtn).setOnClickListener { finish() }
        // Missing user info shows an empty nickname.
        findViewById<TextView>(R.id.myNickname).text = UserSession.getUserInfo()?.nickname ?: ""
        findViewById<android.view.View>(R.id.myPageRow).setOnClickListener(PersonalCenterClickListener(this))
        findViewById<android.view.View>(R.id.myWalletRow).setOnClickListener(MyWalletClickListener(this))
        // This row and the rows below go through the startActivity(Class) helper at the end of the
        // class.
        findViewById<android.view.View>(R.id.myDecorateRow).setOnClickListener { startActivity(DecorateActivity::class.java) }
        findViewById<android.view.View>(R.id.myPrivacyRow).setOnClickListener { startActivity(PrivacyActivity::class.java) }
        findViewById<android.view.View>(R.id.myRealNameRow).setOnClickListener { startActivity(VerifyIDWithNoActivity::class.java) }
        findViewById<android.view.View>(R.id.myAboutRow).setOnClickListener { startActivity(AboutActivity::class.java) }
    }

    override fun initData() {
        viewModel.chatRedPacketProfitLiveData.observe(this, Observer {
            // The profit is formatted into my_chat_profit_value on every emission, not only the
            // first.
            findViewById<TextView>(R.id.myChatProfit).text = getString(R.string.my_chat_profit_value, it.profit)
        })
        viewModel.loadData()
    }

    /**
     * Opens screen (MyWalletClickListener and the settings rows).
     */
    fun startActivity(screen: Class<*>) {
        // Uses a plain explicit intent with no extras or flags.
        startActivity(Intent(this, screen))
    }
}
