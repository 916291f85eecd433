package com.renranex.roar.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renranex.roar.entity.MessageTemplate;

/**
 * A linked item of a notice: drawn in its colour without underline; a tap follows its href
 * (MessageSpanUtils.handleHrefAction).
 */
public class TemplateHrefSpan extends ClickableSpan {

    private final String href;
    private final MessageTemplate message;
    private final int color;

    public TemplateHrefSpan(String href, MessageTemplate message, int color) {
        this.href = href;
        this.message = message;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        MessageSpanUtils.handleHrefAction(href, message);
    }
}
