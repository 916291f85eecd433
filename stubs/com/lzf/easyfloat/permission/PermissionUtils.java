/*
 * Stands in for PermissionUtils of EasyFloat (com.lzf.easyfloat), which is not served: checks and
 * asks for the permission to draw over other apps, which app floats need. Asking opens the
 * system's settings page for the app; the answer is checked when the user comes back.
 */
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public final class PermissionUtils {

    private static final String FRAGMENT_TAG = "com.lzf.easyfloat.permission";

    private static final int REQUEST_CODE = 0x7A1F;

    private PermissionUtils() {
    }

    /** Whether the app may draw over other apps. */
    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context != null && Settings.canDrawOverlays(context);
    }

    /**
     * Asks the user for the permission on the system's settings page and tells {@code result}
     * the outcome once back in {@code activity}. When it is held already, the result is true at
     * once.
     */
    public static void requestPermission(Activity activity, OnPermissionResult result) {
        if (checkPermission(activity)) {
            if (result != null) {
                result.permissionResult(true);
            }
            return;
        }
        if (activity == null || activity.isFinishing()) {
            if (result != null) {
                result.permissionResult(false);
            }
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        Fragment old = manager.findFragmentByTag(FRAGMENT_TAG);
        if (old != null) {
            manager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        RequestFragment fragment = new RequestFragment();
        fragment.result = result;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Starts the settings page and hears when the user comes back from it. */
    public static final class RequestFragment extends Fragment {

        OnPermissionResult result;

        private boolean started;

        @Override
        public void onResume() {
            super.onResume();
            if (started) {
                return;
            }
            started = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName()));
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE) {
                finish();
            }
        }

        private void finish() {
            Activity activity = getActivity();
            OnPermissionResult callback = result;
            result = null;
            if (activity != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                callback.permissionResult(checkPermission(activity));
            }
        }
    }
}
