package com.renranex.roar.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.ReactJSObject
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import unnamed.ClickAction
import unnamed.ClickEvent

/**
 * The in-app web page: the page EXTRA_CLICK_URL under the title EXTRA_TITLE (else the page's own
 * title), with a back button and, on some pages, a header button (see headerButtonFor). The page
 * can call the app through BannerShareJsObject ("open_share" opens the share sheet) and pick
 * pictures to upload from the gallery (BannerWebChromeClient). The app speaks to the page through
 * ISSUE_NOTIFY_NATIVE_TO_JS, which runs the page's nativeCallJs(json).
 */
class BannerActivity : AppCompatActivity(), IssueObserver {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_CLICK_URL = "click_url"

        /**
         * Name under which the page finds BannerShareJsObject.
         */
        const val JS_OBJECT_NAME = "ReactJSObject"

        private const val REQUEST_GALLERY = 301
    }

    /**
     * The file chooser of a page that picks one file (older WebViews), waiting for the gallery.
     */
    @JvmField
    var uploadMessage: ValueCallback<Uri>? = null

    /**
     * The file chooser of a page, waiting for the gallery.
     */
    @JvmField
    var uploadMessageArray: ValueCallback<Array<Uri>>? = null

    lateinit var webView: WebView
        private set

    lateinit var actionBarController: ActionBarController
        private set

    lateinit var shareJsObject: ReactJSObject
        private set

    private var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner)
        url = intent.getStringExtra(EXTRA_CLICK_URL) ?: ""
        actionBarController = ActionBarController(findViewById(R.id.titleText), findViewById(R.id.rightBtn))
        actionBarController.setTitle(intent.getStringExtra(EXTRA_TITLE))
        findViewById<View>(R.id.backBtn).setOnClickListener { onBackPressed() }
        headerButtonFor(url)?.let { actionBarController.setRightButton(it.first, it.second) }

        webView = WebView(this)
        findViewById<FrameLayout>(R.id.webContainer).addView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = BannerWebChromeClient(this)
        shareJsObject = BannerShareJsObject(this, this)
        webView.addJavascriptInterface(shareJsObject, JS_OBJECT_NAME)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, this)
        if (url.isNotEmpty()) {
            webView.loadUrl(url)
        }
    }

    /**
     * The header button of the page at pageUrl, by its name: sharing on the invite page, the
     * rules of masters and apprentices, of page levels and of nobility on theirs; null for others.
     */
    private fun headerButtonFor(pageUrl: String): Pair<String, ClickAction>? {
        val page = Uri.parse(pageUrl).lastPathSegment ?: return null
        return when {
            page.startsWith("page_invite") -> Pair(getString(R.string.web_share), ShareDialogClickHandler(this))
            page.startsWith("page_master") && !page.startsWith("page_master_desc") ->
                Pair(getString(R.string.web_master_desc), MasterDescClickHandler(this))
            page.startsWith("page_level") && !page.startsWith("page_level_details") ->
                Pair(getString(R.string.web_page_level), PageLevelClickHandler(this))
            page.startsWith("nobility") -> Pair(getString(R.string.web_nobility_rule), NobilityRuleClickHandler(this))
            else -> null
        }
    }

    /**
     * The share sheet (JS "open_share" and the share popup): the page's title and address, sent
     * to the app the user picks.
     */
    fun showSelectDialog() {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_SUBJECT, actionBarController.title)
        send.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(send, getString(R.string.web_share)))
    }

    /**
     * Lets the user pick a picture for the page's file chooser.
     */
    fun openGallery() {
        val pick = Intent(Intent.ACTION_GET_CONTENT)
        pick.type = "image/*"
        startActivityForResult(Intent.createChooser(pick, null), REQUEST_GALLERY)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_GALLERY) {
            return
        }
        // A cancelled pick answers the chooser with nothing, so the page can ask again.
        val picked = if (resultCode == RESULT_OK) data?.data else null
        uploadMessageArray?.onReceiveValue(if (picked == null) null else arrayOf(picked))
        uploadMessage?.onReceiveValue(picked)
        uploadMessageArray = null
        uploadMessage = null
    }

    override fun onDataChanged(key: IssueKey, value: Any?) {
        if (key == IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS && value is String) {
            val callback = NoOpStringCallback(this)
            webView.evaluateJavascript("javascript:nativeCallJs($value)") { callback.onValue(it) }
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        ObserverCenter.getInstance().removeObserver(this)
        webView.destroy()
        super.onDestroy()
    }

    /**
     * The page's header: its title and its one optional button.
     */
    class ActionBarController(private val titleView: TextView, private val rightButton: TextView) {

        val title: String
            get() = titleView.text.toString()

        fun setTitle(title: String?) {
            titleView.text = title ?: ""
        }

        fun setRightButton(text: String, action: ClickAction) {
            rightButton.text = text
            rightButton.visibility = View.VISIBLE
            rightButton.setOnClickListener { action.onClick(ClickEvent(it)) }
        }
    }
}
