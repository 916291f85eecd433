// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// the footer BaseQuickAdapter uses when the app sets none, built in code (a spinner with
// "正在加载..." and a "没有更多了" line).
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleLoadMoreView extends LoadMoreView {

    private final int loadingViewId = View.generateViewId();
    private final int loadEndViewId = View.generateViewId();

    @Override
    public int getLayoutId() {
        // This stub returns 0, where the real SimpleLoadMoreView returns its bundled footer layout
        // resource, so only the createView override below can build this footer.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingViewId;
    }

    @Override
    protected int getLoadEndViewId() {
        return loadEndViewId;
    }

    /**
     * The footer built here has a loading part and an end part only; the real library's footer
     * also has a load-failed part.
     */
    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(loadingViewId);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        ProgressBar spinner = new ProgressBar(context);
        int size = (int) (20 * density);
        loading.addView(spinner, new LinearLayout.LayoutParams(size, size));
        TextView loadingText = label(context, "正在加载...");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (8 * density);
        loading.addView(loadingText, textParams);
        root.addView(loading, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView end = label(context, "没有更多了");
        end.setId(loadEndViewId);
        end.setGravity(Gravity.CENTER);
        end.setVisibility(View.GONE);
        root.addView(end, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#A8A8A8"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }
}
