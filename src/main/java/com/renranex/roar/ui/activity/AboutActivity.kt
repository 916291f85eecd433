/*
 * Shows the about screen. It binds its layout and SettingViewModule, wires the back, version, user
 * agreement, disclaimer and test-entry listeners, and shows the app version. While alive it
 * listens on ObserverCenter for CP request notifications and hands them to
 * CPRequestUtils.showCPRequestTop. initData registers the observer and onDestroy removes it.
 */
package com.renranex.roar.ui.activity

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lianlwl.erpang.R
import com.renranex.roar.R.id
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.viewmodule.SettingViewModule
import com.renranex.roar.utils.CPRequestUtils
import com.renranex.roar.utils.VersionUtils

import unnamed.AutoBind

/**
 * 关于我们页面
 */
@AutoBind(false)
class AboutActivity : KotlinBaseViewModelActivity<SettingViewModule>(), IssueObserver {

    override fun getLayoutId(): Int {
        return R.layout.about_layout
    }

    override fun providerVMClass(): Class<SettingViewModule>? {
        return SettingViewModule::class.java
    }

    override fun initData() {
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY, this)
    }

    override fun initView() {
        findViewById<ImageView>(id.mBackBtn).setOnClickListener(BackClickListener(this))
        // VersionLongClickListener is a shared singleton instance, while each of the other
        // listeners holds this activity.
        findViewById<TextView>(id.versionNum).setOnLongClickListener(VersionLongClickListener.INSTANCE)
        findViewById<RelativeLayout>(id.userProtocalV).setOnClickListener(UserProtocolClickListener(this))
        findViewById<RelativeLayout>(id.freeResposibilityV).setOnClickListener(FreeResponsibilityClickListener(this))
        findViewById<TextView>(id.testActivityBtn).setOnLongClickListener(TestActivityLongClickListener(this))
        // Shows V followed by the version name, for example V1.2.0 when the version name is 1.2.0.
        findViewById<TextView>(id.versionNum).text = "V${VersionUtils.getVersionName(this)}"
    }

    override fun onDataChanged(key: IssueKey, data: Any?) {
        when (key) {
            IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY -> {
                // The as? cast turns data of any other type into null before it is passed on.
                CPRequestUtils.showCPRequestTop(data as? Message.UserCPRequest, this)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }
}
