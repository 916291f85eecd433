/*
 * Stands in for LinkedME of the LinkedME deep-link SDK (com.microquation.linkedme.android), which
 * is not served. The real SDK asks LinkedME's servers whether the app was opened from a deep link
 * and then opens the app's link page with the link's LinkProperties. This stand-in has no server to
 * ask, so no deep link ever arrives; it only keeps the setting it is given.
 */
package com.microquation.linkedme.android;

public final class LinkedME {

    private static final LinkedME INSTANCE = new LinkedME();

    private boolean immediate;

    private LinkedME() {
    }

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Whether a deep link is to be opened as soon as it arrives. */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
