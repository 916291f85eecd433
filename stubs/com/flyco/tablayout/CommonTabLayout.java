// Stands in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: a bottom bar of
// equally wide tabs, each an icon over a title (CustomTabEntity), with an optional unread badge.
// Tapping a tab makes it current and tells the OnTabSelectListener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    private final float density;
    /**
     * Fixed colours: the stub ignores the AttributeSet, while the real CommonTabLayout reads title
     * colours, sizes, indicator and icon settings from its tl_ XML attributes.
     */
    private final int textSelectColor = Color.parseColor("#EC265F");
    private final int textUnselectColor = Color.parseColor("#A8A8A8");
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
    }

    /** One tab per entry, in this order; the current tab stays current if it still exists. */
    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        tabEntities.clear();
        // A null or empty list just leaves the bar without tabs; the real CommonTabLayout throws
        // IllegalStateException instead.
        if (tabs != null) {
            tabEntities.addAll(tabs);
        }
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            TabView tab = new TabView(getContext(), density, tabEntities.get(i).getTabTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = tabEntities.isEmpty() ? 0 : Math.min(currentTab, tabEntities.size() - 1);
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Makes this tab current; the listener is not told. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        currentTab = position;
        updateTabStyles();
    }

    /** Shows a badge with this count (99+ above 99) on the tab's icon. */
    public void showMsg(int position, int num) {
        TabView tab = tabAt(position);
        if (tab != null) {
            // A count of zero or below shows its digits here, whereas the real library shows a
            // small dot without text for it.
            tab.badge.setText(num > 99 ? "99+" : String.valueOf(num));
            tab.badge.setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        TabView tab = tabAt(position);
        if (tab != null) {
            tab.badge.setVisibility(GONE);
        }
    }

    /**
     * Places the tab's badge: its left edge leftPadding px right of the icon's right edge (negative
     * overlaps the icon), its top edge bottomPadding px above the icon's top edge.
     */
    public void setMsgMargin(int position, int leftPadding, int bottomPadding) {
        TabView tab = tabAt(position);
        if (tab != null) {
            tab.badgeLeft = leftPadding;
            tab.badgeRise = bottomPadding;
            tab.requestLayout();
        }
    }

    private TabView tabAt(int position) {
        View child = getChildAt(position);
        return child instanceof TabView ? (TabView) child : null;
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
        for (int i = 0; i < getChildCount() && i < tabEntities.size(); i++) {
            TabView tab = (TabView) getChildAt(i);
            CustomTabEntity entity = tabEntities.get(i);
            boolean selected = i == currentTab;
            tab.icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            tab.title.setTextColor(selected ? textSelectColor : textUnselectColor);
        }
    }

    /** One tab: icon over title, centred, and a badge laid out against the icon. */
    private static class TabView extends FrameLayout {
        final LinearLayout content;
        final ImageView icon;
        final TextView title;
        final TextView badge;
        int badgeLeft;
        int badgeRise;

        TabView(Context context, float density, String text) {
            super(context);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int iconSize = (int) (24 * density);
            content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            title = new TextView(context);
            title.setText(text);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = (int) (2 * density);
            content.addView(title, titleParams);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setSingleLine(true);
            int badgeHeight = (int) (16 * density);
            badge.setMinWidth(badgeHeight);
            badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
            GradientDrawable round = new GradientDrawable();
            round.setColor(Color.parseColor("#FF4B4B"));
            round.setCornerRadius(badgeHeight / 2f);
            badge.setBackground(round);
            badge.setVisibility(GONE);
            addView(badge, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badgeHeight,
                    Gravity.TOP | Gravity.START));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int iconRight = content.getLeft() + icon.getRight();
            int iconTop = content.getTop() + icon.getTop();
            int x = iconRight + badgeLeft;
            int y = Math.max(0, iconTop - badgeRise);
            badge.layout(x, y, x + badge.getMeasuredWidth(), y + badge.getMeasuredHeight());
        }
    }
}
