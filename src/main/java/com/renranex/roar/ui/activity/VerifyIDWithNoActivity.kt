/*
 * The form sends name and ID number to the view model, and AlipayCertifyObserver reacts to
 * certifySuccess. Each onRestart asks the view model for the result. A true verified value
 * refreshes the user info and closes the screen; anything else shows a not-done message.
 */
package com.renranex.roar.ui.activity

import android.widget.EditText
import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.viewmodule.VerifyIDViewModule
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.AutoBind

/**
 * Real-name certification (实名认证) with name and ID card number, finished in the Alipay app;
 * back here the result is asked for, and a certified user's profile is loaded again.
 */
@AutoBind(false)
class VerifyIDWithNoActivity : KotlinBaseViewModelActivity<VerifyIDViewModule>() {

    /**
     * Layout and view model class are handed to the base activity through these overrides.
     */
    override fun getLayoutId(): Int = R.layout.activity_verify_id

    override fun providerVMClass(): Class<VerifyIDViewModule> = VerifyIDViewModule::class.java

    override fun initView() {
        findViewById<android.view.View>(R.id.backBtn).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.submitBtn).setOnClickListener {
            val name = findViewById<EditText>(R.id.nameEdit).text.toString().trim()
            val cardId = findViewById<EditText>(R.id.idCardEdit).text.toString().trim()
            // Both fields are trimmed, so input made only of spaces counts as empty and nothing is
            // sent.
            if (name.isEmpty() || cardId.isEmpty()) {
                ToastUtils.showToast(getString(R.string.verify_fill_in))
            } else {
                viewModel.applyCertify(name, cardId)
            }
        }
    }

    override fun initData() {
        viewModel.certifySuccess.observe(this, AlipayCertifyObserver<Boolean>(this))
        viewModel.verified.observe(this, Observer { verified ->
            if (verified == true) {
                ToastUtils.showToast(getString(R.string.verify_done))
                // Refreshes the cached user info so the certified state shows elsewhere.
                UserSession.requestUserInfo(null)
                finish()
            } else {
                ToastUtils.showToast(getString(R.string.verify_not_done))
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the stopped screen comes back, so the result is checked after each
        // return.
        viewModel.queryCertify()
    }
}
