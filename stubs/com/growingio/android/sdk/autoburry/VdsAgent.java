/*
 * Stands in for VdsAgent of the GrowingIO analytics SDK (com.growingio.android.sdk), which is not
 * served. The real SDK is told of clicks, visibility changes, dialogs, popups, toasts, fragment
 * transactions and page progress so that it can record them; this stand-in records nothing. Each
 * call is made after (or around) the app's own action, so doing nothing leaves the app's behaviour
 * as it is.
 */
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

public final class VdsAgent {

    private VdsAgent() {
    }

    /** A click handled by {@code listener} on {@code view}. */
    public static void onClick(Object listener, View view) {
    }

    /** {@code view} was given the visibility {@code visibility}. */
    public static void onSetViewVisibility(View view, int visibility) {
    }

    /**
     * A fragment added to a transaction under a tag; {@code result} is what the transaction's
     * add returned.
     */
    public static void onFragmentTransactionAdd(Object transaction, Object fragment, String tag, Object result) {
    }

    /** A fragment added to a transaction into the container {@code containerViewId}. */
    public static void onFragmentTransactionAdd(Object transaction, int containerViewId, Object fragment, Object result) {
    }

    /** A web page's loading progress, before the web view's own handler runs. */
    public static void onProgressChangedStart(Object webView, int progress) {
    }

    /** A web page's loading progress, after the web view's own handler ran. */
    public static void onProgressChangedEnd(Object webView, int progress) {
    }

    /** A popup shown at a place in {@code parent}. */
    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
    }

    /** A dialog shown. */
    public static void showDialog(Dialog dialog) {
    }

    /** A dialog fragment shown through a fragment manager under a tag. */
    public static void showDialogFragment(Object dialogFragment, Object fragmentManager, String tag) {
    }

    /** A toast shown. */
    public static void showToast(Toast toast) {
    }
}
