/*
 * Shows a one-tap phone-binding screen that fills itself from the pre-fetched token held by
 * OneLoginUtils. initView sets up the enter button once and hands its clicks to
 * BindPhoneClickListener, which receives this fragment. Each onResume clears the button's loading
 * state, shows the phone number and a carrier label, and broadcasts the operator type through
 * ObserverCenter.
 */
package com.renranex.roar.fragment

import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.RegisterViewModule
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.onelogin.OneLoginUtils
import com.renranex.roar.widget.RoarButtonView
import kotlinx.android.synthetic.main.fragment_one_login_bind_phone_v2.*

class BindPhoneWithOneloginFragmentV2: BaseViewModelFragment<RegisterViewModule>(), IssueObserver {
    override fun providerVMClass(): Class<RegisterViewModule>? = RegisterViewModule::class.java
    override fun getLayoutId(): Int = R.layout.fragment_one_login_bind_phone_v2


    // Maps an operator code to its carrier label; any other code, null included, gives an empty
    // string and blanks the label.
    private fun getOperatorString(operator:String?):String{
        when(operator){
            "CU"->return "中国联通提供认证服务"
            "CT"->return "中国电信提供认证服务"
            "CM"->return "中国移动提供认证服务"
        }
        return ""
    }

    override fun initView() {
        mEnterBtn.setBtnText("一键绑定，开启耳旁")
        mEnterBtn.setMarginRightWidth(DensityUtils.dp2px(30), DensityUtils.dp2px(48))
        mEnterBtn.setStateView(RoarButtonView.ENABLE_STATE)
        mEnterBtn.setRoarClickListener(BindPhoneClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading state on the button each time the screen returns, before the token
        // check.
        mEnterBtn.stopLoading()
        // The number, label and broadcast only change when a pre-token exists; otherwise the views
        // keep what they showed before.
        if (OneLoginUtils.isHasPreToken()) {
            tvPhoneNum.text = OneLoginUtils.preGetTokenBean?.number
            val type = OneLoginUtils.preGetTokenBean?.operatorType
            tvYYS.text = getOperatorString(type)
            // The raw operator type, possibly null, goes to observers of ISSUE_SHOW_OPRATOR_URL.
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SHOW_OPRATOR_URL,type)
        }
    }

    override fun initData() {
    }

    override fun onDataChanged(key: IssueKey?, value: Any?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
