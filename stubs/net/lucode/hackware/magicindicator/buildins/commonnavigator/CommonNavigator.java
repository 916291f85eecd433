// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// horizontally scrolling row of titles from a CommonNavigatorAdapter with its indicator drawn
// behind them. It follows the pager's page events and keeps the current title at scrollPivotX of
// its width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<Rect> titleBounds = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;
    private int currentIndex;
    private float lastScrollPosition;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        // The scroll view, indicator layer and title row are built here in the constructor in this
        // stub, unlike the library's CommonNavigator, which builds them only when a MagicIndicator
        // attaches it, from a layout it inflates.
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    /** Where the current title's centre is kept, as a fraction of the navigator's width. */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    private void rebuild() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        titles.clear();
        indicator = null;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                indicatorContainer.addView((View) indicator, new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        currentIndex = count == 0 ? 0 : Math.min(currentIndex, count - 1);
        lastScrollPosition = currentIndex;
        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (indicator != null && count > 0) {
            indicator.onPageSelected(currentIndex);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        titleBounds.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            titleBounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (indicator != null) {
            // Each title's bounds reach the indicator as plain Rects of the whole title view in
            // this stub, unlike the library, which passes PositionData objects that also hold the
            // bounds of each title's content.
            indicator.onPositionDataProvide(titleBounds);
        }
        scrollTo(currentIndex, 0f);
    }

    /** Scrolls so the point between title position and the next one sits at scrollPivotX. */
    private void scrollTo(int position, float offset) {
        if (position < 0 || position >= titleBounds.size() || getWidth() == 0) {
            return;
        }
        float center = titleBounds.get(position).exactCenterX();
        if (offset > 0f && position + 1 < titleBounds.size()) {
            center += (titleBounds.get(position + 1).exactCenterX() - center) * offset;
        }
        scrollView.scrollTo((int) (center - getWidth() * scrollPivotX), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (count == 0) {
            return;
        }
        float scrollPosition = position + positionOffset;
        boolean leftToRight = scrollPosition >= lastScrollPosition;
        lastScrollPosition = scrollPosition;
        if (position >= 0 && position < count) {
            titles.get(position).onLeave(position, count, positionOffset, leftToRight);
        }
        if (position + 1 < count) {
            titles.get(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        int count = titles.size();
        if (position < 0 || position >= count) {
            return;
        }
        int previous = currentIndex;
        currentIndex = position;
        if (previous != position && previous < count) {
            titles.get(previous).onDeselected(previous, count);
        }
        titles.get(position).onSelected(position, count);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
