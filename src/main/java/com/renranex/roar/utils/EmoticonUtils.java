package com.renranex.roar.utils;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Draws the emoticon codes of a text ("[微笑]", the codes of an array resource) as emoticons.
 */
public class EmoticonUtils {

    private static final int EMOTICON_COLOR = 0xFFFFDA1F;

    /**
     * Each code of arrayRes found in text between start and end becomes an emoticon of the text
     * view's text size. color and the last flag are what the callers pass for tinting and
     * animated emoticons, which these plain ones don't use.
     */
    public static void loadEmoticon(Context context, TextView textView, Spannable text, int start, int end,
                                    int color, int arrayRes, boolean animated) {
        String[] codes = context.getResources().getStringArray(arrayRes);
        String content = text.toString();
        int size = (int) textView.getTextSize();
        for (String code : codes) {
            int index = content.indexOf(code, start);
            while (index >= 0 && index + code.length() <= end) {
                ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                drawable.getPaint().setColor(EMOTICON_COLOR);
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(drawable), index, index + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = content.indexOf(code, index + code.length());
            }
        }
    }
}
