/*
 * Opens a certification link when the observed flag becomes true and the view model holds a
 * certify result with a non-empty certify_url. The URL is percent-encoded, appended as the url
 * parameter of an alipays scheme link, logged, and opened through an ACTION_VIEW intent.
 */
package com.renranex.roar.ui.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.renranex.roar.utils.LogUtils
import java.net.URLEncoder

internal class AlipayCertifyObserver<T>(val activity: VerifyIDWithNoActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // The t!! throws if a null value is posted.
        if (t!! && activity.viewModel.getCertifyResult() != null) {
            if (!TextUtils.isEmpty(activity.viewModel.getCertifyResult()?.certify_url)) {
                val aliPay = Intent(Intent.ACTION_VIEW)
                val sb = StringBuilder()
                sb.append("alipays://platformapi/startapp?appId=20000067&url=")
                // Encoding stops the certify URL's own ? and & characters from being read as
                // parameters of the outer link.
                sb.append(URLEncoder.encode(activity.viewModel.getCertifyResult()?.certify_url))
                LogUtils.d("certify_id", sb.toString())
                aliPay.data = Uri.parse(sb.toString())
                activity.startActivity(aliPay)
            }
        }
    }
}
