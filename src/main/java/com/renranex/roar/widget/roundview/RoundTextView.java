package com.renranex.roar.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a rounded background (attributes rv_*). setBackgroundColor keeps the corners and
 * the stroke; stroke width is in dp.
 */
public class RoundTextView extends AppCompatTextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The super constructor may call this before the delegate exists.
        if (delegate == null) {
            super.setBackgroundColor(color);
            return;
        }
        delegate.setBackgroundColor(color);
    }

    public void setStrokeColor(int strokeColor) {
        delegate.setStrokeColor(strokeColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        delegate.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.onSizeChanged();
    }
}
