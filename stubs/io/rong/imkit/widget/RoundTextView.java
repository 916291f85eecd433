/*
 * Stands in for RoundTextView of the RongCloud IM kit (io.rong.imkit), which is not served. The app
 * only finds it in layouts and uses it as a TextView, so it is a plain TextView.
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
