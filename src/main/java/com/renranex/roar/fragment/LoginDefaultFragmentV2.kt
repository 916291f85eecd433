/*
 * Runs a two-step phone login with a single button whose action depends on codeSent. Before the
 * code is sent, a click starts the captcha through LoginVerifyHelper with a LoginCallback for this
 * fragment. Once SEND_SMS_SUCCESS arrives on registerRet, the code field appears and the same
 * button calls loginWithPhone. Both text fields feed inputChanged, which ButtonEnabledObserver
 * watches. Every click first requires the agreement on RegisterNewActivity to be selected.
 */
package com.renranex.roar.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.renranex.roar.ui.activity.RegisterNewActivity
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.InputVerfiyCodeViewModule
import com.renranex.roar.utils.LoginVerifyHelper
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.widget.RoarButtonView
import kotlinx.android.synthetic.main.fragment_login_default_v2.*

/**
 * Phone login: the number first (a captcha, then an SMS code is sent), then the code.
 */
class LoginDefaultFragmentV2 : BaseViewModelFragment<InputVerfiyCodeViewModule>() {

    override fun providerVMClass(): Class<InputVerfiyCodeViewModule>? = InputVerfiyCodeViewModule::class.java
    override fun getLayoutId(): Int = R.layout.fragment_login_default_v2

    /** True once the SMS code was sent: the screen then asks for the code. */
    private var codeSent = false

    val phoneNumber: String
        get() = phoneEdit.text.toString().trim()

    private val code: String
        get() = codeEdit.text.toString().trim()

    override fun initView() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit sets the value again, even when it is already true, and LiveData
                // dispatches every setValue to active observers.
                viewModel.inputChanged.value = true
            }
        }
        phoneEdit.addTextChangedListener(watcher)
        codeEdit.addTextChangedListener(watcher)
        mEnterBtn.setBtnText("获取验证码")
        mEnterBtn.setRoarClickListener(object : RoarButtonView.ClickListener {
            override fun onClick(view: View?) {
                // The cast assumes the host is RegisterNewActivity; any other host throws
                // ClassCastException here.
                val activity = activity as RegisterNewActivity
                if (!activity.isAgreeSelected()) {
                    // The click goes no further, so the button's loading state is stopped before
                    // the agreement tip is shown.
                    mEnterBtn.stopLoading()
                    activity.showRegisterTipsDlg("手机号登录", mEnterBtn)
                } else if (!codeSent) {
                    LoginVerifyHelper.ChallengeHelper.customVerity(LoginCallback(this@LoginDefaultFragmentV2))
                } else {
                    viewModel.loginWithPhone(phoneNumber, code)
                }
            }

            override fun onInvalidValue() {
                // The message depends on the step: a missing code once the code was sent, a bad
                // number before that.
                ToastUtils.showToast(if (codeSent) "请输入验证码" else "请输入正确的手机号")
            }
        })
        updateEnterBtn()
    }

    override fun initData() {
        viewModel.inputChanged.observe(viewLifecycleOwner, ButtonEnabledObserver<Boolean>(this))
        viewModel.registerRet.observe(viewLifecycleOwner, Observer {
            when (it) {
                viewModel.SEND_SMS_SUCCESS -> {
                    // From here on the button logs in instead of requesting a code. Nothing in
                    // this class sets the flag back to false.
                    codeSent = true
                    codeEdit.visibility = View.VISIBLE
                    codeEdit.requestFocus()
                    mEnterBtn.setBtnText("登录")
                    mEnterBtn.stopLoading()
                    updateEnterBtn()
                    ToastUtils.showToast("验证码已发送")
                }
                // With as? the success does nothing when the host is not RegisterNewActivity.
                viewModel.LOGIN_QQ_SUCCESS -> (activity as? RegisterNewActivity)?.onLoginSuccess()
                else -> mEnterBtn.stopLoading()
            }
        })
        viewModel.errMsg.observe(viewLifecycleOwner, Observer { ToastUtils.showToast(it) })
    }

    /** A number is 11 digits from 1; a code at least 4 digits. */
    fun updateEnterBtn() {
        // For example, "12345678901" passes, being 1 followed by 10 digits, while "2345678901"
        // fails. After codeSent only the trimmed code length counts, so "1234" enables the button.
        val valid = if (codeSent) code.length >= 4 else phoneNumber.matches(Regex("1\\d{10}"))
        mEnterBtn.setStateView(if (valid) RoarButtonView.ENABLE_STATE else RoarButtonView.INVALID_STATE)
    }
}
