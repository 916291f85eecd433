/*
 * A single shared instance that reads and writes long and string values in named SharedPreferences
 * files, opening the file by name on each call. Every accessor is synchronized on that one
 * instance, writes commit synchronously, and reads fall back to the caller's default on any error.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private  Context context;

    private PrefsStore(Context ctx) {
        this.context = ctx;
    }

    private static volatile PrefsStore instance = null;

    /**
     * Creates the instance with double-checked locking on the volatile field; only the first
     * caller's context is stored, and later calls ignore their argument.
     */
    public static PrefsStore getInstance(Context ctx) {

        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(ctx);
                }
            }
        }

        return instance;
    }

    public synchronized void putLong(String sharedPrefsName, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefsName,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putLong(key, value);
        // commit writes to disk before it returns, so a later read in this process sees the value.
        editor.commit();
    }

    public synchronized void putString(String sharedPrefsName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public synchronized long getLong2(String sharedPrefsName, String key, long defaultLong) {
        try {

            SharedPreferences settings = context.getSharedPreferences(sharedPrefsName,
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            // If the key holds a value that is not a long, getLong throws ClassCastException, and
            // the catch turns that into defaultLong.
            long preference = settings.getLong(key, defaultLong);
            return preference;
        } catch (Throwable ignore) {
        }
        return defaultLong;
    }

    public synchronized String getString2(String sharedPrefsName, String key, String defaultString) {
        try {
            SharedPreferences settings = context.getSharedPreferences(sharedPrefsName,
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            String preference = settings.getString(key, defaultString);
            return preference;
        } catch (Throwable ignore) {
        }
        return defaultString;
    }

}
