package com.renranex.roar.utils;

import com.renranex.roar.entity.MessageTemplate;

/**
 * A linked item of a notice on the public screen, the same as TemplateHrefSpan.
 */
public class TemplateHrefLinkSpan extends TemplateHrefSpan {

    public TemplateHrefLinkSpan(String href, MessageTemplate message, int color) {
        super(href, message, color);
    }
}
