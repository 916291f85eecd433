/*
 * Shows an announcement whose text ends in a tappable link and can open a URL in BannerActivity.
 */
package com.renranex.roar.ui.dialog

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.lianlwl.erpang.R
import com.renranex.roar.ui.activity.BannerActivity
import kotlin.jvm.internal.Ref
import unnamed.BaseDialog

/**
 * An announcement: its text, ending in a link (AnnounceLinkSpan) to the announcement page.
 */
class AnnounceDialog(context: Context) : BaseDialog(context, R.layout.dialog_announce) {

    fun setAnnounce(content: String) {
        val textView = Ref.ObjectRef<TextView>().apply { element = findViewById(R.id.announce_text) }
        val text = Ref.ObjectRef<String>().apply { element = content }
        val link = Ref.ObjectRef<String>().apply { element = context.getString(R.string.announce_link) }
        // The link string is appended to the content and only that tail is spanned. For example,
        // content of 3 chars and a link of 2 gives a span from 3 to 5.
        val spannable = SpannableString(text.element + link.element)
        spannable.setSpan(AnnounceLinkSpan(this, textView, text, link), text.element.length, spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.element.text = spannable
        // Without LinkMovementMethod, taps on the span would not reach its click handling.
        textView.element.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens BannerActivity with url under EXTRA_CLICK_URL, then closes this dialog.
     */
    fun openUrl(url: String) {
        context.startActivity(Intent(context, BannerActivity::class.java).putExtra(BannerActivity.EXTRA_CLICK_URL, url))
        dismiss()
    }
}
