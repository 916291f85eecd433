// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// the row holder of BaseQuickAdapter. It caches the views it looks up and registers the child
// views whose clicks go to the adapter's item-child listeners.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    private final View.OnClickListener childClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null) {
                adapter.dispatchItemChildClick(BaseViewHolder.this, v);
            }
        }
    };

    private final View.OnLongClickListener childLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return adapter != null && adapter.dispatchItemChildLongClick(BaseViewHolder.this, v);
        }
    };

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The view with this id inside the row, or null when the row has none. Found views are cached.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Clicks on these child views go to the adapter's OnItemChildClickListener with the row's data
     * position. Calling it again on every bind is harmless.
     */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(childClick);
            }
        }
        return this;
    }

    /**
     * Long clicks on these child views go to the adapter's OnItemChildLongClickListener.
     */
    public BaseViewHolder addOnLongClickListener(@IdRes int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view != null) {
                if (!view.isLongClickable()) {
                    view.setLongClickable(true);
                }
                view.setOnLongClickListener(childLongClick);
            }
        }
        return this;
    }
}
