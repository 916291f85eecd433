/*
 * Clickable text span for the announce dialog: a tap asks the dialog to open
 * ServerUrls.announceUrl, and the text draws in color_EC265F without an underline.
 */
package com.renranex.roar.ui.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.renranex.roar.config.ServerUrls

import io.rong.imkit.R

import kotlin.jvm.internal.Ref

class AnnounceLinkSpan(private val dialog: AnnounceDialog, private val capturedRef1: Ref.ObjectRef<*>, private val capturedRef2: Ref.ObjectRef<*>, private val capturedRef3: Ref.ObjectRef<*>) : ClickableSpan() {
        override fun onClick(widget: View) {
            dialog.openUrl(ServerUrls.announceUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Applies the default clickable styling first, so the color and underline settings
            // below override it.
            super.updateDrawState(ds)
            ds.color = dialog.context.getResources().getColor(R.color.color_EC265F)
            ds.isUnderlineText = false
        }
    }
