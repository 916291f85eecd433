/*
 * Stands in for BubbleDialog of HappyBubble (com.xujiaji.happybubble), which is not served. A small
 * working replacement: a dialog drawn as a BubbleLayout holding the given content, placed next to
 * a "clicked" view with its look pointing at that view's middle. Set it up, then show().
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    /** Where the bubble goes from the clicked view. */
    public enum Position {
        /** Above it, the look pointing down. */
        TOP
    }

    private View contentView;

    private View clickedView;

    private BubbleLayout bubbleLayout;

    private Position position = Position.TOP;

    private int offsetY;

    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int margin;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The view shown inside the bubble. */
    public BubbleDialog addContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /** The view the bubble points at. */
    public BubbleDialog setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    /** Gap in pixels between the look's tip and the clicked view. */
    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** The bubble drawn around the content; a plain BubbleLayout when none is set. */
    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    /**
     * Size of the bubble in pixels (or WRAP_CONTENT), and the least distance in pixels it keeps
     * from the screen's sides (callers pass Gravity.NO_GRAVITY, which is 0: none).
     */
    public BubbleDialog setLayout(int width, int height, int margin) {
        this.width = width;
        this.height = height;
        this.margin = Math.max(0, margin);
        return this;
    }

    /** Leaves the screen behind the bubble as it is, without dimming it. */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0f);
        }
        return this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        if (contentView != null && contentView.getParent() != bubbleLayout) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            bubbleLayout.addView(contentView);
        }
        if (bubbleLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) bubbleLayout.getParent()).removeView(bubbleLayout);
        }
        setContentView(bubbleLayout);
        place();
        super.show();
    }

    /** Sizes the window and puts it next to the clicked view, the look at that view's middle. */
    private void place() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int maxWidth = Math.max(0, screenWidth - 2 * margin);
        int widthSpec = width >= 0
                ? View.MeasureSpec.makeMeasureSpec(Math.min(width, maxWidth), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = height >= 0
                ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bubbleLayout.measure(widthSpec, heightSpec);
        int bubbleWidth = bubbleLayout.getMeasuredWidth();
        int bubbleHeight = bubbleLayout.getMeasuredHeight();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = bubbleWidth;
        params.height = bubbleHeight;
        params.gravity = Gravity.TOP | Gravity.START;
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (clickedView != null) {
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            int centreX = location[0] + clickedView.getWidth() / 2;
            int x = centreX - bubbleWidth / 2;
            x = Math.max(margin, Math.min(screenWidth - margin - bubbleWidth, x));
            params.x = x;
            // TOP is the only position: the bubble sits above the view.
            params.y = location[1] - bubbleHeight - offsetY;
            bubbleLayout.setLookPosition(centreX - x);
        } else {
            params.x = (screenWidth - bubbleWidth) / 2;
            params.y = (metrics.heightPixels - bubbleHeight) / 2;
        }
        window.setAttributes(params);
    }
}
