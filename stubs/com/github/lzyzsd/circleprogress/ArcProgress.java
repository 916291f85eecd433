/*
 * Stands in for ArcProgress of the circleprogress library (com.github.lzyzsd.circleprogress), which
 * is not served. A small working replacement: a progress from 0 to 100 drawn as a thick arc of 270
 * degrees, open at the bottom; the part reached is white, the rest faint white.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {

    private static final int MAX = 100;

    private static final float START_ANGLE = 135f;

    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF arcBounds = new RectF();

    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress, kept within 0..100, and redraws. */
    public void setProgress(int progress) {
        int clamped = Math.max(0, Math.min(MAX, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float stroke = Math.max(1f, size / 10f);
        float left = getPaddingLeft() + (width - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (height - size) / 2f + stroke / 2f;
        arcBounds.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.argb(0x4D, 0xFF, 0xFF, 0xFF));
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, paint);
        if (progress > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress / MAX, false, paint);
        }
    }
}
