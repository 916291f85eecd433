package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.renranex.roar.ui.base.application.RoarBaseApplication;

/**
 * The app's default preferences, for small flags and times that must outlive the process. Values
 * are read at once; writes go through edit() and take effect on apply() or commit().
 */
public class PreferenceHelper {

    private PreferenceHelper() {
    }

    private static SharedPreferences preferences() {
        Context context = RoarBaseApplication.getApplication();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit() {
        return preferences().edit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}
