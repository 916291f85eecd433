package com.renranex.roar.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

/**
 * A web page (an activity or task page) shown in a popup over the bottom of the room screen.
 */
public class ActivityH5PopupWindow extends PopupWindow {

    protected WebView webView;

    public ActivityH5PopupWindow(Activity activity, String url) {
        super(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(webView);
        setFocusable(true);
        setOutsideTouchable(true);
        webView.loadUrl(url);
    }

    /**
     * Lets the room show through the page's transparent parts.
     */
    public void setTransparentWeb() {
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void refresh() {
        webView.reload();
    }

    /**
     * The page's data changed on the server (ISSUE_KEY_REFRESH_LIVE_WEB): it loads again.
     */
    public void notifyWeb() {
        webView.reload();
    }

    public void releaseWebView() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
