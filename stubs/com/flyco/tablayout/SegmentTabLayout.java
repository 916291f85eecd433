// Stands in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: a segmented control,
// a row of equally wide titles on a rounded grey bar where the current one sits on a white block.
// Tapping a title makes it current and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {

    private final LinearLayout tabsContainer;
    private final float density;
    private final int indicatorColor = Color.WHITE;
    /**
     * Fixed colours: the AttributeSet is ignored, unlike the real SegmentTabLayout, which reads
     * its colours and sizes from tl_ XML attributes.
     */
    private int textSelectColor = Color.parseColor("#151922");
    private final int textUnselectColor = Color.parseColor("#A8A8A8");
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(4 * density);
        frame.setColor(Color.parseColor("#F2F2F2"));
        setBackground(frame);
        int inset = (int) (2 * density);
        setPadding(inset, inset, inset, inset);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** One segment per title; the first becomes current. */
    public void setTabData(String[] titles) {
        tabsContainer.removeAllViews();
        // Null or empty titles leave no segments here; the real SegmentTabLayout throws
        // IllegalStateException for them.
        int count = titles == null ? 0 : titles.length;
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = count == 0 ? 0 : Math.min(currentTab, count - 1);
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Makes this segment current; the listener is not told. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        currentTab = position;
        updateTabStyles();
    }

    /** Colour of the current segment's title. */
    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    private void onTabClicked(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setCornerRadius(3 * density);
                fill.setColor(indicatorColor);
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }
}
