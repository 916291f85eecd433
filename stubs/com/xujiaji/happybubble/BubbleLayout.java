/*
 * Stands in for BubbleLayout of HappyBubble (com.xujiaji.happybubble), which is not served. A small
 * working replacement: a FrameLayout drawn as a speech bubble, a rounded box with a triangular
 * "look" on its bottom edge pointing down at what it speaks of. The look's place along the edge is
 * set by BubbleDialog. Padding given to it is kept inside the box; the look adds its length below.
 */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    private final RectF box = new RectF();

    private int bubbleColor = Color.WHITE;

    private int shadowColor = Color.TRANSPARENT;

    private int lookLength;

    private int lookWidth;

    private int bubbleRadius;

    /** Centre of the look, in pixels from the left; below 0 means the middle. */
    private int lookPosition = -1;

    private int userPaddingLeft;

    private int userPaddingTop;

    private int userPaddingRight;

    private int userPaddingBottom;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        lookLength = Math.round(10 * density);
        lookWidth = Math.round(14 * density);
        bubbleRadius = Math.round(6 * density);
        paint.setStyle(Paint.Style.FILL);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    /** Colour of the shadow around the bubble; fully transparent draws none. */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        setLayerType(Color.alpha(shadowColor) == 0 ? LAYER_TYPE_NONE : LAYER_TYPE_SOFTWARE, null);
        invalidate();
    }

    /** How far the look sticks out of the box, in pixels. */
    public void setLookLength(int lookLength) {
        this.lookLength = Math.max(0, lookLength);
        applyPadding();
        invalidate();
    }

    /** Width of the look where it meets the box, in pixels. */
    public void setLookWidth(int lookWidth) {
        this.lookWidth = Math.max(0, lookWidth);
        invalidate();
    }

    /** Corner radius of the box, in pixels. */
    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = Math.max(0, bubbleRadius);
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        userPaddingLeft = left;
        userPaddingTop = top;
        userPaddingRight = right;
        userPaddingBottom = bottom;
        applyPadding();
    }

    /** Places the look's centre {@code x} pixels from the bubble's left side. */
    void setLookPosition(int x) {
        lookPosition = x;
        invalidate();
    }

    int getLookLength() {
        return lookLength;
    }

    private void applyPadding() {
        // Called from the constructor of View too, before this class's fields are set.
        if (paint == null) {
            super.setPadding(userPaddingLeft, userPaddingTop, userPaddingRight, userPaddingBottom);
            return;
        }
        super.setPadding(userPaddingLeft, userPaddingTop, userPaddingRight, userPaddingBottom + lookLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float shadow = Color.alpha(shadowColor) == 0 ? 0f : Math.max(2f, bubbleRadius / 2f);
        box.set(shadow, shadow, getWidth() - shadow, getHeight() - lookLength - shadow);
        if (box.width() <= 0 || box.height() <= 0) {
            return;
        }
        float radius = Math.min(bubbleRadius, Math.min(box.width(), box.height()) / 2f);
        float half = Math.min(lookWidth / 2f, box.width() / 2f - radius);
        float centre = lookPosition < 0 ? box.centerX() : lookPosition;
        centre = Math.max(box.left + radius + half, Math.min(box.right - radius - half, centre));
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        if (lookLength > 0 && half > 0) {
            Path look = new Path();
            look.moveTo(centre - half, box.bottom - 1);
            look.lineTo(centre, box.bottom + lookLength);
            look.lineTo(centre + half, box.bottom - 1);
            look.close();
            path.op(look, Path.Op.UNION);
        }
        paint.setColor(bubbleColor);
        if (shadow > 0) {
            paint.setShadowLayer(shadow, 0, 0, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
