// Stands in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: a SlidingTabLayout
// whose current title is drawn larger and bold.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SlidingScaleTabLayout extends SlidingTabLayout {

    public SlidingScaleTabLayout(Context context) {
        super(context);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void styleTab(TextView tab, boolean selected) {
        super.styleTab(tab, selected);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 14);
        tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
