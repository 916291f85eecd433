/*
 * Drives a WaterWaveView's wave by animating its waveShiftRatio from 0 to 1 over 1000 ms, at
 * constant speed and repeating without end. start() cancels any running animator first, so
 * repeated calls leave only one.
 */
package com.renranex.roar.widget.waterwave;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Moves the wave of a WaterWaveView without end, once a second, until cancelled.
 */
public class WaterWaveHelper {

    private final WaterWaveView waveView;
    private ObjectAnimator shiftAnimator;

    public WaterWaveHelper(WaterWaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        cancel();
        // ObjectAnimator reaches setWaveShiftRatio through this property name, so renaming the
        // setter stops the wave.
        shiftAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shiftAnimator.setDuration(1000);
        shiftAnimator.setInterpolator(new LinearInterpolator());
        shiftAnimator.start();
    }

    public void cancel() {
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
            shiftAnimator = null;
        }
    }
}
