package com.renranex.roar.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.lianlwl.erpang.R;

/**
 * Draws the rounded background of the round views: fill colour, corner radius and stroke, with a
 * pressed state whose stroke is strokePressColor. The drawable replaces the view's background
 * only once one of the rv_ attributes or a setter has been used, so a plain android:background
 * is kept otherwise. Widths and radii passed to the setters are in dp.
 */
public class RoundViewDelegate {
    private final View view;
    private final float density;
    private int backgroundColor = Color.TRANSPARENT;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    private int strokePressColor = Integer.MAX_VALUE;
    private boolean isRadiusHalfHeight;
    private boolean active;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        active = ta.getIndexCount() > 0;
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        strokePressColor = ta.getColor(R.styleable.RoundView_rv_strokePressColor, Integer.MAX_VALUE);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        ta.recycle();
        if (active) {
            setBgSelector();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        active = true;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = dp2px(strokeWidth);
        active = true;
        setBgSelector();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        active = true;
        setBgSelector();
    }

    public int getStrokePressColor() {
        return strokePressColor;
    }

    public void setStrokePressColor(int strokePressColor) {
        this.strokePressColor = strokePressColor;
        active = true;
        setBgSelector();
    }

    /**
     * Called by the views when their size changes, since a half-height radius depends on it.
     */
    void onSizeChanged() {
        if (active && isRadiusHalfHeight) {
            setBgSelector();
        }
    }

    private GradientDrawable makeDrawable(int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        float radius = isRadiusHalfHeight ? view.getHeight() / 2f : cornerRadius;
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, stroke);
        return drawable;
    }

    private void setBgSelector() {
        StateListDrawable bg = new StateListDrawable();
        if (strokePressColor != Integer.MAX_VALUE) {
            bg.addState(new int[]{android.R.attr.state_pressed}, makeDrawable(strokePressColor));
        }
        bg.addState(new int[]{}, makeDrawable(strokeColor));
        view.setBackground(bg);
    }

    private int dp2px(int dp) {
        return (int) (dp * density + 0.5f);
    }
}
