/*
 * Stands in for CarouselLayoutManager of the leochuan ViewPagerLayoutManager library
 * (com.leochuan), which is not served. A small working replacement: a horizontal carousel whose
 * middle item is full size and whose neighbours shrink towards minScale with their distance from
 * the middle, with itemSpace pixels between neighbours; it settles on the nearest item when a
 * scroll ends, and runs in a loop (infinite): the first item follows the last.
 */
package com.leochuan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    private final int itemSpace;

    private int maxVisibleItemCount = -1;

    private float minScale = 0.8f;

    private float moveSpeed = 1f;

    /** Scroll position, in items: 0 puts item 0 in the middle. */
    private float offset;

    private int itemWidth;

    private int itemHeight;

    private RecyclerView recyclerView;

    public CarouselLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    /** Most items shown at once; 0 or less shows all that fit. */
    public int getMaxVisibleItemCount() {
        return maxVisibleItemCount;
    }

    public void setMaxVisibleItemCount(int maxVisibleItemCount) {
        this.maxVisibleItemCount = maxVisibleItemCount;
        requestLayout();
    }

    /** Scale of an item one place or more away from the middle. */
    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    /** How far the carousel moves for a finger's move; 1 follows the finger. */
    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed > 0 ? moveSpeed : 1f;
    }

    /** Whether the items run in a loop, the first following the last: always. */
    public boolean getInfinite() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        View probe = recycler.getViewForPosition(0);
        measureChildWithMargins(probe, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(probe);
        itemHeight = getDecoratedMeasuredHeight(probe);
        recycler.recycleView(probe);
        layoutItems(recycler, count);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || dx == 0 || interval() <= 0) {
            return 0;
        }
        offset += dx * moveSpeed / interval();
        layoutItems(recycler, count);
        return dx;
    }

    @Override
    public void scrollToPosition(int position) {
        offset = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        int count = state.getItemCount();
        if (count == 0) {
            return;
        }
        // The nearest place in the loop that shows this item.
        float target = (float) Math.floor(offset / count) * count + position;
        if (target - offset > count / 2f) {
            target -= count;
        } else if (offset - target > count / 2f) {
            target += count;
        }
        view.smoothScrollBy(pixelsFor(target - offset), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
            int dx = pixelsFor(Math.round(offset) - offset);
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
            }
        }
    }

    /** Pixels to scroll to move on to the next item. */
    int distanceToNext() {
        return pixelsFor(Math.round(offset) + 1 - offset);
    }

    private int pixelsFor(float items) {
        return Math.round(items * interval() / moveSpeed);
    }

    /** Distance between the middles of two neighbouring items at rest. */
    private float interval() {
        return itemWidth * (1 + minScale) / 2f + itemSpace;
    }

    private void layoutItems(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        float range = maxVisibleItemCount > 0 ? maxVisibleItemCount / 2f + 0.5f
                : (getWidth() / 2f) / Math.max(1f, interval()) + 1f;
        List<Integer> slots = new ArrayList<>();
        for (int k = (int) Math.floor(offset - range); k <= (int) Math.ceil(offset + range); k++) {
            if (Math.abs(k - offset) < range) {
                slots.add(k);
            }
        }
        // Nearest first, so that a position shown twice in a short loop keeps its nearer place.
        Collections.sort(slots, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(a - offset), Math.abs(b - offset));
            }
        });
        List<Integer> shown = new ArrayList<>();
        Set<Integer> positions = new HashSet<>();
        for (int k : slots) {
            if (positions.add(positionOf(k, count))) {
                shown.add(k);
            }
        }
        float centreX = getWidth() / 2f;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        // Farthest first, so that the middle item is drawn on top.
        for (int i = shown.size() - 1; i >= 0; i--) {
            int k = shown.get(i);
            float distance = k - offset;
            View child = recycler.getViewForPosition(positionOf(k, count));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int left = Math.round(centreX + distance * interval() - width / 2f);
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(distance));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private static int positionOf(int slot, int count) {
        return ((slot % count) + count) % count;
    }
}
