package com.renranex.roar.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renranex.roar.ui.activity.RegisterNewActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import unnamed.WeChatShareApi

/**
 * The screen WeChat returns to (the manifest's `<package>.wxapi.WXEntryActivity` alias) with the
 * answer to a request of the app. A share's answer goes to `WeChatShareApi`; a granted sign-in hands
 * its code to the login screen, which logs in with it; anything else only closes this screen.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER").handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (WeChatShareApi.onResp(resp)) {
            return
        }
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty()) {
            val login = Intent(this, RegisterNewActivity::class.java)
            login.putExtra(RegisterNewActivity.EXTRA_WX_CODE, resp.code)
            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(login)
        }
    }
}
