package com.renranex.roar.utils;

import android.content.Context;

/**
 * Looks up resources by name, as the seat layouts name their seat containers mic_seat_N.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * The id named {@code name} in the app's resources, 0 if there is none.
     */
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
