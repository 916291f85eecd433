/*
 * Draws the image clipped to an oval, or else to rounded corners, filling the view, then strokes a
 * border inside the edge in the colour for the current drawable state. Attributes are read once in
 * the constructor; the setters change the border and redraw, and drawableStateChanged redraws so
 * the border colour follows states such as pressed.
 */
package com.renranex.roar.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lianlwl.erpang.R;

/**
 * ImageView clipped to an oval (riv_oval) or to rounded corners (riv_corner_radius), with an
 * optional border (riv_border_width, riv_border_color). setBorderWidth takes dp.
 */
public class RoundImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private boolean oval;
    private float cornerRadius;
    private int borderWidth;
    private ColorStateList borderColor = ColorStateList.valueOf(Color.TRANSPARENT);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        oval = ta.getBoolean(R.styleable.RoundImageView_riv_oval, false);
        cornerRadius = ta.getDimension(R.styleable.RoundImageView_riv_corner_radius, 0f);
        // Read in pixels, already converted from its XML unit, whereas setBorderWidth takes dp.
        borderWidth = ta.getDimensionPixelSize(R.styleable.RoundImageView_riv_border_width, 0);
        ColorStateList color = ta.getColorStateList(R.styleable.RoundImageView_riv_border_color);
        if (color != null) {
            borderColor = color;
        }
        ta.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public ColorStateList getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(ColorStateList borderColor) {
        // Null falls back to transparent, so onDraw always has a colour list to look up.
        this.borderColor = borderColor != null ? borderColor : ColorStateList.valueOf(Color.TRANSPARENT);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        // dp to pixels, rounded to nearest: 2 dp at density 2.75 gives (int) (5.5 + 0.5) = 6.
        this.borderWidth = (int) (borderWidth * getResources().getDisplayMetrics().density + 0.5f);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean round = oval || cornerRadius > 0;
        // Set again on each draw, since the border step below insets this same rect.
        rect.set(0, 0, getWidth(), getHeight());
        if (round) {
            clipPath.reset();
            if (oval) {
                clipPath.addOval(rect, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            }
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor.getColorForState(getDrawableState(), borderColor.getDefaultColor()));
            float half = borderWidth / 2f;
            // A stroke is centred on its path, so insetting by half the width keeps all of it
            // inside the view: a 4 px border on a 100 px view runs along 2 to 98.
            rect.inset(half, half);
            if (oval) {
                canvas.drawOval(rect, borderPaint);
            } else {
                // Shrinking the radius by half the border makes its outer edge follow the clipped
                // corner: radius 10 and border 4 give 8; it stays at 0 once the border is twice
                // the radius or wider.
                float r = Math.max(0f, cornerRadius - half);
                canvas.drawRoundRect(rect, r, r, borderPaint);
            }
        }
    }
}
