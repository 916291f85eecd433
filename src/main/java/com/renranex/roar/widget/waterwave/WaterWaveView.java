/*
 * Draws water up to waterLevelRatio of the height as a filled path whose top follows one sine
 * period across the width, shifted by waveShiftRatio and clipped to the largest centred circle.
 * Each setter invalidates, so every animator frame redraws.
 */
package com.renranex.roar.widget.waterwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round tank filled with water to a level (0 to 1), its surface a sine wave that WaterWaveHelper
 * moves along; the room rocket shows its progress in it.
 */
public class WaterWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waterLevelRatio = 0f;
    private float waveShiftRatio = 0f;

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x8840A9FF);
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        // Clamped to 0..1: 1.4 becomes 1, and -0.2 becomes 0, which draws nothing.
        this.waterLevelRatio = Math.max(0f, Math.min(1f, waterLevelRatio));
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || waterLevelRatio <= 0f) {
            return;
        }
        // At h = 200 and level 0.25 the surface sits at y = 150, and the wave swings 10 px (5% of
        // h) above and below it.
        float surface = h * (1f - waterLevelRatio);
        float amplitude = h * 0.05f;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            // One full period across the width; a shift of 1 draws the same as 0, so the
            // animator's wrap to 0 shows no jump.
            double angle = 2 * Math.PI * ((float) x / w + waveShiftRatio);
            path.lineTo(x, surface + (float) (amplitude * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.save();
        Path circle = new Path();
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
