// Stands in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: a horizontally
// scrolling strip of tab titles taken from a ViewPager's page titles, with an underline that
// follows the pager while it is swiped. Tapping a title shows that page.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Unlike the real SlidingTabLayout, this stub has no OnTabSelectListener, so tab taps and page
 * changes are reported only to the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final float density;
    private ViewPager viewPager;
    private int currentTab;
    /** The page the underline starts from while the pager moves, and how far it has moved on. */
    private int scrollTab;
    private float currentOffset;

    protected int textSelectColor = Color.parseColor("#151922");
    protected int textUnselectColor = Color.parseColor("#A8A8A8");

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        // Fixed underline colour and size: the AttributeSet is ignored, while the real class takes
        // these from its tl_ attributes.
        indicatorPaint.setColor(Color.parseColor("#EC265F"));
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // A null pager, or one without an adapter, leaves the strip empty; the real
        // SlidingTabLayout throws IllegalStateException for either.
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        }
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            tabsContainer.addView(createTab(title == null ? "" : title, i),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (viewPager != null && count > 0) {
            currentTab = Math.min(viewPager.getCurrentItem(), count - 1);
        } else {
            currentTab = 0;
        }
        scrollTab = currentTab;
        currentOffset = 0f;
        updateTabStyles();
        invalidate();
    }

    private TextView createTab(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        int padding = (int) (12 * density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        return tab;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Makes this tab current, and shows its page. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        currentTab = position;
        scrollTab = position;
        currentOffset = 0f;
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            styleTab((TextView) tabsContainer.getChildAt(i), i == currentTab);
        }
    }

    /** Styles a tab title for the selected or unselected state. */
    protected void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? textSelectColor : textUnselectColor);
    }

    private void scrollToCurrentTab() {
        if (tabsContainer.getChildAt(scrollTab) == null || getWidth() == 0) {
            return;
        }
        scrollTo((int) (indicatorCenter() - getWidth() / 2f), 0);
    }

    /** The x of the underline's centre: between the centres of scrollTab and the next tab. */
    private float indicatorCenter() {
        View tab = tabsContainer.getChildAt(scrollTab);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabsContainer.getChildAt(scrollTab + 1);
        if (next != null && currentOffset > 0f) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * currentOffset;
        }
        return center;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tabsContainer.getChildAt(scrollTab) == null) {
            return;
        }
        float center = indicatorCenter();
        float halfWidth = 8 * density;
        float height = 3 * density;
        float bottom = getHeight() - 2 * density;
        indicatorRect.set(center - halfWidth, bottom - height, center + halfWidth, bottom);
        canvas.drawRoundRect(indicatorRect, height / 2, height / 2, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollTab = position;
        currentOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            currentTab = position;
            updateTabStyles();
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            scrollTab = viewPager.getCurrentItem();
            currentOffset = 0f;
            onPageSelected(scrollTab);
            scrollToCurrentTab();
        }
    }
}
