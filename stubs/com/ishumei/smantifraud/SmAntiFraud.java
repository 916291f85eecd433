/*
 * Stands in for SmAntiFraud of the ShuMei anti-fraud SDK (com.ishumei.smantifraud), which is not
 * served. The real SDK fingerprints the device and returns ShuMei's device id; this stand-in only
 * hands out an id of its own making, kept for the life of the install.
 */
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class SmAntiFraud {

    private static final String PREFS = "smantifraud";

    private static final String KEY_DEVICE_ID = "device_id";

    private static String deviceId;

    private SmAntiFraud() {
    }

    /**
     * A random id made on first use and stored in the app's preferences, so it stays the same
     * until the app is reinstalled or its data cleared. Without an application (a plain JVM) the
     * id lasts for the process only.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            Context context = currentApplication();
            if (context == null) {
                deviceId = UUID.randomUUID().toString();
            } else {
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String stored = prefs.getString(KEY_DEVICE_ID, null);
                if (stored == null) {
                    stored = UUID.randomUUID().toString();
                    prefs.edit().putString(KEY_DEVICE_ID, stored).apply();
                }
                deviceId = stored;
            }
        }
        return deviceId;
    }

    /**
     * The running application, or null when there is none. The real SDK is handed it at start-up;
     * nothing calls this stand-in that way, so it looks the application up.
     */
    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            return application instanceof Context ? (Context) application : null;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }
}
