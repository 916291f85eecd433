/*
 * Stands in for AutoSize of AndroidAutoSize (me.jessyan.autosize), which is not served. It does the
 * one thing the app asks of it: it sets an activity's display density so that the screen is a
 * given number of dp wide (or high), whatever the device, keeping the user's font scale.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    /**
     * Makes the screen of {@code activity} {@code sizeInDp} dp wide when {@code isBaseOnWidth},
     * otherwise that many dp high. The density of the activity's resources and of the
     * application's is changed alike, so views made from either agree.
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        int pixels = isBaseOnWidth ? activityMetrics.widthPixels : activityMetrics.heightPixels;
        if (pixels <= 0) {
            return;
        }
        float density = pixels / sizeInDp;
        float fontScale = activityMetrics.density > 0
                ? activityMetrics.scaledDensity / activityMetrics.density : 1f;
        apply(activityMetrics, density, fontScale);
        DisplayMetrics appMetrics = activity.getApplication() == null ? null
                : activity.getApplication().getResources().getDisplayMetrics();
        if (appMetrics != null && appMetrics != activityMetrics) {
            apply(appMetrics, density, fontScale);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, float fontScale) {
        metrics.density = density;
        metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}
