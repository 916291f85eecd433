/*
 * Stands in for AbstractGrowingIO of the GrowingIO analytics SDK (com.growingio.android.sdk), which
 * is not served. The real SDK sends the tracked events to GrowingIO's servers; this stand-in sends
 * and keeps nothing.
 */
package com.growingio.android.sdk.collection;

import org.json.JSONObject;

public abstract class AbstractGrowingIO {

    private static final AbstractGrowingIO INSTANCE = new AbstractGrowingIO() {
    };

    /** The one tracker of the app. */
    public static AbstractGrowingIO getInstance() {
        return INSTANCE;
    }

    /** Tracks the event named {@code eventId}. */
    public void track(String eventId) {
    }

    /** Tracks the event named {@code eventId} with its attributes. */
    public void track(String eventId, JSONObject attributes) {
    }
}
