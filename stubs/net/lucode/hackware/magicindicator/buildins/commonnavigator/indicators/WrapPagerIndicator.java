// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: an
// indicator that fills a rounded block behind the current title and slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF block = new RectF();
    private final List<Rect> titleBounds = new ArrayList<>();
    private int fillColor = Color.parseColor("#EEEEEE");
    private int position;
    private float offset;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> bounds) {
        titleBounds.clear();
        titleBounds.addAll(bounds);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position < 0 || position >= titleBounds.size()) {
            return;
        }
        Rect current = titleBounds.get(position);
        // The block takes the title's whole bounds in this stub, unlike the library's
        // WrapPagerIndicator, which wraps the title's content and widens it by its horizontal and
        // vertical padding.
        block.set(current);
        if (offset > 0f && position + 1 < titleBounds.size()) {
            Rect next = titleBounds.get(position + 1);
            block.left += (next.left - current.left) * offset;
            block.right += (next.right - current.right) * offset;
            block.top += (next.top - current.top) * offset;
            block.bottom += (next.bottom - current.bottom) * offset;
        }
        float radius = block.height() / 2f;
        paint.setColor(fillColor);
        canvas.drawRoundRect(block, radius, radius, paint);
    }
}
