package com.renranex.roar.ui.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.fragment.BindPhoneWithOneloginFragmentV2
import com.renranex.roar.fragment.LoginDefaultFragmentV2
import com.renranex.roar.fragment.LoginOnelogFragmentV2
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.dialog.AgreementDialog
import com.renranex.roar.ui.main.MainActivity
import com.renranex.roar.ui.viewmodule.InputVerfiyCodeViewModule
import com.renranex.roar.ui.viewmodule.RegisterViewModule
import com.renranex.roar.utils.LoginVerifyHelper
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import com.renranex.roar.utils.onelogin.OneLoginUtils
import com.renranex.roar.widget.RoarButtonView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_register_new.*
import unnamed.AutoBind
import unnamed.QQLoginManager

/**
 * The login screen: one-tap login when the phone offers its number, else phone + SMS code; QQ
 * and WeChat below. Every way needs the agreement ticked first. A logged-in user goes on to the
 * main screen, or first to the profile completion when the account is new.
 */
@AutoBind(false)
class RegisterNewActivity : KotlinBaseViewModelActivity<RegisterViewModule>(), IssueObserver {

    override fun providerVMClass(): Class<RegisterViewModule>? = RegisterViewModule::class.java
    override fun getLayoutId(): Int = R.layout.activity_register_new

    /** "QQ" or "WX" with its token while a third-party account is being registered with a phone. */
    private var bindType: String? = null
    private var bindToken: String? = null

    override fun initView() {
        agreeIcon.setOnClickListener { agreeIcon.isSelected = !agreeIcon.isSelected }
        qqLoginBtn.setOnClickListener {
            if (!isAgreeSelected()) {
                showRegisterTipsDlg("QQ登录", qqLoginBtn)
            } else {
                QQLoginManager.launchQQLogin(this, object : QQLoginManager.LoginCallback {
                    override fun register(appId: String, token: String) {
                        thirdPartyType = "QQ"
                        thirdPartyLogin.qqLogin(appId, token)
                    }
                })
            }
        }
        wxLoginBtn.setOnClickListener {
            if (!isAgreeSelected()) {
                showRegisterTipsDlg("微信登录", wxLoginBtn)
            } else {
                val api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
                if (!api.isWXAppInstalled) {
                    ToastUtils.showToast("请先安装微信")
                } else {
                    api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
                }
            }
        }
        OneLoginUtils.preGetToken(this, Runnable {
            if (!isFinishing && supportFragmentManager.findFragmentById(R.id.loginContainer) == null) {
                if (OneLoginUtils.isHasPreToken()) show(LoginOnelogFragmentV2()) else showDefaultLogin()
            }
        })
    }

    override fun initData() {
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_LOGIN_ONELOGIN_PRETOKEN_FOR_BIND, this)
        viewModel.loginSuccess.observe(this, Observer { onLoginSuccess() })
        viewModel.errMsg.observe(this, Observer {
            ToastUtils.showToast(it)
            findViewById<RoarButtonView>(R.id.mEnterBtn)?.stopLoading()
        })
        thirdPartyLogin.registerRet.observe(this, Observer {
            when (it) {
                thirdPartyLogin.LOGIN_QQ_SUCCESS -> onLoginSuccess()
                thirdPartyLogin.NEED_REGISTER -> showBindPhone(thirdPartyType, thirdPartyLogin.thirdPartyToken ?: "")
            }
        })
        thirdPartyLogin.errMsg.observe(this, Observer { ToastUtils.showToast(it) })
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.loginContainer, fragment).commitAllowingStateLoss()
    }

    /** WeChat's return screen (WXEntryActivity) hands back the code of a granted sign-in. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getStringExtra(EXTRA_WX_CODE)?.let {
            thirdPartyType = "WX"
            thirdPartyLogin.wxLogin("WX_APP_ID_PLACEHOLDER", it)
        }
    }

    /** "QQ" or "WX": the third-party login under way. */
    private var thirdPartyType = "QQ"

    /** The QQ and WeChat logins, kept apart from the phone login of the fragment. */
    private val thirdPartyLogin by lazy { ViewModelProvider(this).get(InputVerfiyCodeViewModule::class.java) }

    fun showDefaultLogin() {
        show(LoginDefaultFragmentV2())
    }

    /** A third-party login whose account is new: it registers with the phone's number. */
    fun showBindPhone(type: String, token: String) {
        bindType = type
        bindToken = token
        if (OneLoginUtils.isHasPreToken()) {
            show(BindPhoneWithOneloginFragmentV2())
        } else {
            ToastUtils.showToast("请先使用手机号登录")
        }
    }

    fun isAgreeSelected(): Boolean = agreeIcon.isSelected

    /** Asks to accept the agreement; accepting ticks it and taps viewBtn again. */
    fun showRegisterTipsDlg(loginType: String, viewBtn: View) {
        AgreementDialog(this, loginType, viewBtn, RegisterAgreeCallback(this)).show()
    }

    fun requestOneLoginToken() {
        OneLoginUtils.requestToken(this, OneLoginCallback(this))
    }

    fun onRequestTokenSuccess(bean: OneLoginUtils.RequestTokenBean) {
        val type = bindType
        val token = bindToken
        if (type != null && token != null) {
            viewModel.registerWithOneLogin(type, token, bean)
        } else {
            viewModel.oneLogin(bean, LoginVerifyHelper.ChallengeHelper.getChallage())
        }
    }

    fun onRequestTokenFailed() {
        ToastUtils.showToast("一键登录失败，请使用手机号登录")
        showDefaultLogin()
    }

    /** The token is kept and the profile loaded: on to the profile completion or the main screen. */
    fun onLoginSuccess() {
        val next = if (UserSession.getUserInfo()?.isHasPerfected == false) {
            NewRegisterInformationPerfectionActivity::class.java
        } else {
            MainActivity::class.java
        }
        startActivity(Intent(this, next))
        finish()
    }

    override fun onDataChanged(key: IssueKey, data: Any?) {
        if (key == IssueKey.ISSUE_LOGIN_ONELOGIN_PRETOKEN_FOR_BIND) requestOneLoginToken()
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }

    companion object {
        /** The code of a WeChat sign-in, from WXEntryActivity. */
        const val EXTRA_WX_CODE = "wx_code"
    }
}
