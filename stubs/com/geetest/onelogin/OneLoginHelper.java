/*
 * Stands in for the carrier one-tap sign-in SDK (GeeTest OneLogin), which is not served. The real
 * SDK asks the mobile carrier for the number of the SIM in the phone and for a token that proves
 * it. There is no carrier here: the number is the one the phone itself reports (TelephonyManager's
 * line number, none on most devices), and a token request hands over a token made here, which the
 * app sends to its own server as it does with a carrier's. Answers come on the main thread.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class OneLoginHelper {

    /** Hears the answer of a pre-fetch or a token request. */
    public interface Listener {
        /** number: the masked number for a pre-fetch, null for a token; operator: CM, CU or CT. */
        void onSuccess(String number, String operator, String token, String processId, String authCode);

        void onFailure(String reason);
    }

    private static String lineNumber;

    private OneLoginHelper() {
    }

    /** Looks up the number of the SIM in the phone, masked as the carriers show it. */
    public static void preGetToken(Context context, Listener listener) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = null;
        String operator = null;
        try {
            number = tm == null ? null : tm.getLine1Number();
            operator = tm == null ? null : operatorOf(tm.getSimOperator());
        } catch (SecurityException e) {
            number = null;
        }
        if (number != null && number.startsWith("+86")) number = number.substring(3);
        final String found = number != null && number.length() == 11 && operator != null ? number : null;
        final String op = operator;
        lineNumber = found;
        post(() -> {
            if (found == null) {
                listener.onFailure("no SIM number");
            } else {
                listener.onSuccess(found.substring(0, 3) + "****" + found.substring(7), op, null, null, null);
            }
        });
    }

    /** Hands over a token for the number found by preGetToken, or fails when none was found. */
    public static void requestToken(Context context, Listener listener) {
        final String number = lineNumber;
        post(() -> {
            if (number == null) {
                listener.onFailure("no SIM number");
            } else {
                listener.onSuccess(null, null, UUID.randomUUID().toString(),
                        UUID.randomUUID().toString(), UUID.randomUUID().toString());
            }
        });
    }

    private static String operatorOf(String mccMnc) {
        if (mccMnc == null) return null;
        switch (mccMnc) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CM";
            case "46001": case "46006": case "46009":
                return "CU";
            case "46003": case "46005": case "46011":
                return "CT";
            default:
                return null;
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
