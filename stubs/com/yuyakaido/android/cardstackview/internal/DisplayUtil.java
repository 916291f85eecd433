/*
 * Stands in for DisplayUtil of CardStackView (com.yuyakaido.android.cardstackview), which is not
 * served; the app uses only its dp-to-pixel conversion.
 */
package com.yuyakaido.android.cardstackview.internal;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** {@code dp} in whole pixels of {@code context}'s display, rounded to the nearest. */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
