/*
 * Shows the masked number and the carrier line that OneLoginUtils fetched in advance, with a
 * button that starts one-tap login through OneLoginClickListener. A link switches the host
 * activity to the phone-number login.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.ViewModel
import com.lianlwl.erpang.R
import com.renranex.roar.ui.activity.RegisterNewActivity
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.utils.onelogin.OneLoginUtils
import com.renranex.roar.widget.RoarButtonView
import kotlinx.android.synthetic.main.fragment_login_onelog_v2.*

/**
 * One-tap login with the number of the phone's SIM, which it shows (masked) with its carrier.
 */
class LoginOnelogFragmentV2 : BaseViewModelFragment<ViewModel>() {

    // No view model class is supplied; the screen reads its data from OneLoginUtils alone.
    override fun providerVMClass(): Class<ViewModel>? = null
    override fun getLayoutId(): Int = R.layout.fragment_login_onelog_v2

    override fun initView() {
        val bean = OneLoginUtils.preGetTokenBean
        // Without a prefetched bean the number shows empty, and the carrier line falls to the else
        // branch, showing empty text.
        tvPhoneNum.text = bean?.number
        tvYYS.text = when (bean?.operatorType) {
            "CU" -> "中国联通提供认证服务"
            "CT" -> "中国电信提供认证服务"
            "CM" -> "中国移动提供认证服务"
            else -> ""
        }
        mEnterBtn.setBtnText("一键本机登录")
        // The button starts enabled, since there is no input here to check.
        mEnterBtn.setStateView(RoarButtonView.ENABLE_STATE)
        mEnterBtn.setRoarClickListener(OneLoginClickListener(this))
        otherPhoneLogin.setOnClickListener { (activity as RegisterNewActivity).showDefaultLogin() }
    }

    override fun initData() {
    }
}
