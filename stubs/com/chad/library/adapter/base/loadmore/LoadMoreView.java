// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// the footer row BaseQuickAdapter shows while it pages. A subclass names the footer layout and the
// ids of its "loading" part and its "no more data" part; the adapter shows one or the other.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /** Waiting for the footer to come into sight; the loading part is shown. */
    public static final int STATUS_DEFAULT = 1;
    /** A page has been asked for and has not arrived yet. */
    public static final int STATUS_LOADING = 2;
    /** There are no more pages. */
    public static final int STATUS_END = 3;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** The footer layout. */
    @LayoutRes
    public abstract int getLayoutId();

    /** The part of the footer shown while more data may come. */
    @IdRes
    protected abstract int getLoadingViewId();

    /** The part of the footer shown once there is no more data. */
    @IdRes
    protected abstract int getLoadEndViewId();

    /** Builds the footer row; by default it inflates getLayoutId(). */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /** Shows the part of the footer that matches the status. */
    public void convert(BaseViewHolder holder) {
        boolean end = loadMoreStatus == STATUS_END;
        show(holder, getLoadingViewId(), !end);
        show(holder, getLoadEndViewId(), end);
    }

    private static void show(BaseViewHolder holder, @IdRes int id, boolean visible) {
        if (id == 0) {
            return;
        }
        View view = holder.getView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
