// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// a BaseQuickAdapter whose rows choose their layout by MultiItemEntity.getItemType(); the row's
// item type is also its view type (BaseViewHolder.getItemViewType()).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    /** The view type of a null row. */
    private static final int NULL_ITEM_TYPE = 0x7fff0404;

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    /** Rows of this item type use this layout. */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : NULL_ITEM_TYPE;
    }

    /** A row whose type has no layout gets an empty, zero-height view. */
    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            View blank = new View(parent.getContext());
            blank.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(blank);
        }
        return createBaseViewHolder(parent, layoutResId);
    }
}
