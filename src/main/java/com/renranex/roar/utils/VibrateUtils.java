package com.renranex.roar.utils;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * A short vibration, as felt when an easter egg is sent by a double tap on a seat.
 */
public final class VibrateUtils {

    public static final VibrateUtils instance = new VibrateUtils();

    private VibrateUtils() {
    }

    public void virbate(View view) {
        if (view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }
}
