// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// a RecyclerView adapter over a list of data rows, one layout per row, with an empty view shown
// while the list is empty, a load-more footer that asks for the next page when it comes into
// sight, and item / item-child click listeners that receive the row's data position.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int LOADING_VIEW = 0x7fff0222;
    private static final int EMPTY_VIEW = 0x7fff0555;

    /** Called when the load-more footer comes into sight and the next page should be fetched. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** A click on a row; position is the index in getData(). */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A click on a child view registered with BaseViewHolder.addOnClickListener. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A long click on a child view registered with BaseViewHolder.addOnLongClickListener. */
    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private View mEmptyView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private boolean mLoadMoreEnable;
    private boolean mLoadEndGone;
    private boolean mDisableIfNotFullPage;
    private BaseViewHolder mLoadMoreHolder;
    private int mDataSizeAtRequest = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** The row at this data index, or null outside the list. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Shows this list (kept, not copied; null means empty). Paging starts afresh: load more is on
     * again if a listener is set.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoadEndGone = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        mDataSizeAtRequest = -1;
        notifyDataSetChanged();
    }

    /** Inserts one row at this data index. */
    public void addData(int position, T data) {
        boolean wasEmpty = mData.isEmpty();
        try {
            mData.add(position, data);
        } catch (UnsupportedOperationException e) {
            mData = new ArrayList<>(mData);
            mData.add(position, data);
        }
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderLayoutCount());
        }
    }

    /** Appends rows at the end. */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        try {
            mData.addAll(newData);
        } catch (UnsupportedOperationException e) {
            mData = new ArrayList<>(mData);
            mData.addAll(newData);
        }
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        }
    }

    /** Removes the row at this data index. */
    public void remove(int position) {
        try {
            mData.remove(position);
        } catch (UnsupportedOperationException e) {
            mData = new ArrayList<>(mData);
            mData.remove(position);
        }
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    /** This adapter has no header rows, so data index and adapter position are the same. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    // ---- empty view ----

    /** Shown as the only row while the data list is empty. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private boolean isShowingEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    boolean dispatchItemChildLongClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (mOnItemChildLongClickListener != null && position != RecyclerView.NO_POSITION) {
            return mOnItemChildLongClickListener.onItemChildLongClick(this, view, position - getHeaderLayoutCount());
        }
        return false;
    }

    // ---- load more ----

    /** Turns paging on: when the footer comes into sight, the listener is asked for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        int old = getLoadMoreViewCount();
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        updateFooterPresence(old);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        if (recyclerView != null) {
            mRecyclerView = recyclerView;
        }
        setOnLoadMoreListener(listener);
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(mLoadMoreView.getLoadMoreStatus());
            mLoadMoreView = loadMoreView;
        }
    }

    /** Shows or hides the footer; while off, no page is asked for. */
    public void setEnableLoadMore(boolean enable) {
        int old = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        if (!enable && mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_LOADING) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        updateFooterPresence(old);
    }

    /**
     * The page asked for has arrived: the footer waits for the next time it comes into sight. If
     * rows were added and the footer is still in sight, the next page is asked for at once.
     */
    public void loadMoreComplete() {
        int old = getLoadMoreViewCount();
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        updateFooterPresence(old);
        refreshLoadMoreFooter();
        if (mDataSizeAtRequest >= 0 && mDataSizeAtRequest != mData.size()) {
            mDataSizeAtRequest = -1;
            postFooterCheck(3);
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** There are no more pages; the footer shows "no more data", or goes away if gone is true. */
    public void loadMoreEnd(boolean gone) {
        int old = getLoadMoreViewCount();
        mLoadEndGone = gone;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        updateFooterPresence(old);
        refreshLoadMoreFooter();
    }

    /** From now on, paging turns itself off whenever the rows do not fill the list. */
    public void disableLoadMoreIfNotFullPage() {
        mDisableIfNotFullPage = true;
    }

    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        if (recyclerView != null) {
            mRecyclerView = recyclerView;
        }
        disableLoadMoreIfNotFullPage();
    }

    /** Makes this the adapter of that RecyclerView. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END && mLoadEndGone) {
            return 0;
        }
        return 1;
    }

    private void updateFooterPresence(int oldCount) {
        int count = getLoadMoreViewCount();
        if (count == oldCount) {
            return;
        }
        if (count > oldCount) {
            notifyItemInserted(mData.size() + getHeaderLayoutCount());
        } else {
            notifyItemRemoved(mData.size() + getHeaderLayoutCount());
        }
    }

    private void refreshLoadMoreFooter() {
        if (mLoadMoreHolder != null) {
            mLoadMoreView.convert(mLoadMoreHolder);
        }
    }

    private boolean isFooterInSight() {
        if (mRecyclerView == null || getLoadMoreViewCount() == 0) {
            return false;
        }
        int position = mData.size() + getHeaderLayoutCount();
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        return holder != null && holder.getItemViewType() == LOADING_VIEW;
    }

    private void postFooterCheck(final int tries) {
        if (mRecyclerView == null) {
            return;
        }
        final RecyclerView recyclerView = mRecyclerView;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.hasPendingAdapterUpdates() || recyclerView.isComputingLayout()) {
                    if (tries > 0) {
                        postFooterCheck(tries - 1);
                    }
                    return;
                }
                if (isFooterInSight()) {
                    requestLoadMoreIfNeeded();
                }
            }
        });
    }

    private void requestLoadMoreIfNeeded() {
        if (getLoadMoreViewCount() == 0
                || mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        refreshLoadMoreFooter();
        mDataSizeAtRequest = mData.size();
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                if (getLoadMoreViewCount() == 0
                        || mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_LOADING) {
                    return;
                }
                if (mDisableIfNotFullPage && mRecyclerView != null && !canScroll(mRecyclerView)) {
                    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    mDataSizeAtRequest = -1;
                    setEnableLoadMore(false);
                    return;
                }
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        };
        // Asked after the current layout pass, so the listener may change the adapter at once.
        if (mRecyclerView != null) {
            mRecyclerView.post(ask);
        } else {
            new Handler(Looper.getMainLooper()).post(ask);
        }
    }

    private static boolean canScroll(RecyclerView recyclerView) {
        return recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)
                || recyclerView.canScrollHorizontally(1) || recyclerView.canScrollHorizontally(-1);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmpty()) {
            return EMPTY_VIEW;
        }
        int index = position - getHeaderLayoutCount();
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return LOADING_VIEW;
    }

    /** The view type of the data row at this index. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == EMPTY_VIEW) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = createBaseViewHolder(box);
        } else if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(mLoadMoreView.createView(parent));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    /** Creates the holder of a data row from mLayoutResId. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Holders are plain BaseViewHolder; an adapter with its own holder class overrides this. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) {
            bindEmptyView((ViewGroup) holder.itemView);
        } else if (viewType == LOADING_VIEW) {
            mLoadMoreHolder = holder;
            mLoadMoreView.convert(holder);
        } else {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getBindingAdapterPosition();
                        if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                    adapterPosition - getHeaderLayoutCount());
                        }
                    }
                });
            }
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    private void bindEmptyView(ViewGroup box) {
        if (mEmptyView == null) {
            return;
        }
        if (mEmptyView.getParent() != box) {
            ViewParent parent = mEmptyView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mEmptyView);
            }
            box.removeAllViews();
            box.addView(mEmptyView);
        }
        ViewGroup.LayoutParams emptyParams = mEmptyView.getLayoutParams();
        ViewGroup.LayoutParams boxParams = box.getLayoutParams();
        if (boxParams != null) {
            boxParams.height = emptyParams != null && emptyParams.height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            box.setLayoutParams(boxParams);
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW || viewType == LOADING_VIEW) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
        if (viewType == LOADING_VIEW) {
            requestLoadMoreIfNeeded();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == EMPTY_VIEW || viewType == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return rows.getSpanSize(position);
                }
            });
        }
    }
}
