/*
 * Stands in for EasyFloat (com.lzf.easyfloat), which is not served. A small working replacement
 * for its app floats: a layout shown in a window over all the app's screens (it needs the
 * permission to draw over other apps, see PermissionUtils), kept under a tag, draggable, settling
 * at the nearer screen side, shown only while the app is in front and hidden while a "filter"
 * activity is. Build one with with(context)...show(); reach it later by its tag.
 */
package com.lzf.easyfloat;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EasyFloat {

    private static final String DEFAULT_TAG = "default";

    private static final Map<String, AppFloat> FLOATS = new HashMap<>();

    private static boolean watching;

    /** The activity in front, or null while the app is in the background. */
    private static WeakReference<Activity> front = new WeakReference<>(null);

    private EasyFloat() {
    }

    /** Starts building a float; {@code context} is the activity in front. */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The view of the float kept under {@code tag}, or null when there is none. */
    public static View getAppFloatView(String tag) {
        AppFloat appFloat = FLOATS.get(tagOf(tag));
        return appFloat == null ? null : appFloat.content;
    }

    /** Shows again the float kept under {@code tag}, where the app is in front and unfiltered. */
    public static void showAppFloat(String tag) {
        AppFloat appFloat = FLOATS.get(tagOf(tag));
        if (appFloat != null) {
            appFloat.wanted = true;
            appFloat.updateVisibility();
        }
    }

    /** Hides the float kept under {@code tag}; it is kept for showAppFloat. */
    public static void hideAppFloat(String tag) {
        AppFloat appFloat = FLOATS.get(tagOf(tag));
        if (appFloat != null) {
            appFloat.wanted = false;
            appFloat.updateVisibility();
        }
    }

    /** Removes the float kept under {@code tag}. */
    public static void dismissAppFloat(String tag) {
        AppFloat appFloat = FLOATS.remove(tagOf(tag));
        if (appFloat != null) {
            appFloat.remove();
        }
    }

    private static String tagOf(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    /** Follows the app's activities, to show floats only in front and not over filtered ones. */
    private static void watch(Context context) {
        if (context instanceof Activity) {
            front = new WeakReference<>((Activity) context);
        }
        if (watching) {
            return;
        }
        Context app = context.getApplicationContext();
        if (!(app instanceof Application)) {
            return;
        }
        watching = true;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                front = new WeakReference<>(activity);
                updateAll();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The next activity resumes before this one stops, so a stopped front activity
                // means the app went to the background.
                if (front.get() == activity) {
                    front = new WeakReference<>(null);
                    updateAll();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (front.get() == activity) {
                    front = new WeakReference<>(null);
                    updateAll();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private static void updateAll() {
        for (AppFloat appFloat : new ArrayList<>(FLOATS.values())) {
            appFloat.updateVisibility();
        }
    }

    /** The settings of a float to be shown. */
    public static final class Builder {

        private final Context context;

        private SidePattern sidePattern;

        private ShowPattern showPattern = ShowPattern.FOREGROUND;

        private final List<Class<?>> filter = new ArrayList<>();

        private int gravity = Gravity.TOP | Gravity.START;

        private int offsetX;

        private int offsetY;

        private String tag = DEFAULT_TAG;

        private int layoutId;

        private OnInvokeView invokeView;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        /** Activities over which the float is hidden. */
        public Builder setFilter(Class<?>... activities) {
            filter.addAll(Arrays.asList(activities));
            return this;
        }

        /** Where the float first appears: a Gravity, then offsets in pixels from there. */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tagOf(tag);
            return this;
        }

        /** The float's layout, and who fills it in once inflated. */
        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** Makes and shows the float, unless one is kept under the same tag already. */
        public void show() {
            if (context == null || layoutId == 0 || FLOATS.containsKey(tag)) {
                return;
            }
            watch(context);
            AppFloat appFloat = new AppFloat(this);
            // Kept before the view is handed out, so getAppFloatView finds it from invoke.
            FLOATS.put(tag, appFloat);
            if (invokeView != null) {
                invokeView.invoke(appFloat.content);
            }
            if (!appFloat.add()) {
                FLOATS.remove(tag);
            }
        }
    }

    /** A shown float: its window and its view. */
    private static final class AppFloat {

        private final Builder settings;

        private final WindowManager windowManager;

        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        private final DragFrame frame;

        final View content;

        boolean wanted = true;

        private boolean added;

        AppFloat(Builder settings) {
            this.settings = settings;
            Context app = settings.context.getApplicationContext();
            windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            frame = new DragFrame(settings.context, this);
            content = LayoutInflater.from(settings.context).inflate(settings.layoutId, frame, false);
            frame.addView(content);
        }

        boolean add() {
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            placeAtGravity(frame.getMeasuredWidth(), frame.getMeasuredHeight());
            try {
                windowManager.addView(frame, params);
                added = true;
            } catch (RuntimeException e) {
                // No permission to draw over other apps, or no window to be had.
                return false;
            }
            updateVisibility();
            return true;
        }

        private void placeAtGravity(int width, int height) {
            DisplayMetrics metrics = frame.getResources().getDisplayMetrics();
            int horizontal = Gravity.getAbsoluteGravity(settings.gravity, frame.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = settings.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (horizontal == Gravity.RIGHT) {
                params.x = metrics.widthPixels - width + settings.offsetX;
            } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                params.x = (metrics.widthPixels - width) / 2 + settings.offsetX;
            } else {
                params.x = settings.offsetX;
            }
            if (vertical == Gravity.BOTTOM) {
                params.y = metrics.heightPixels - height + settings.offsetY;
            } else if (vertical == Gravity.CENTER_VERTICAL) {
                params.y = (metrics.heightPixels - height) / 2 + settings.offsetY;
            } else {
                params.y = settings.offsetY;
            }
        }

        void updateVisibility() {
            Activity activity = front.get();
            boolean inFront = settings.showPattern != ShowPattern.FOREGROUND || activity != null;
            boolean filtered = activity != null && settings.filter.contains(activity.getClass());
            frame.setVisibility(wanted && inFront && !filtered ? View.VISIBLE : View.GONE);
        }

        void moveBy(float dx, float dy) {
            params.x += Math.round(dx);
            params.y += Math.round(dy);
            relayout();
        }

        void settle() {
            if (settings.sidePattern != SidePattern.RESULT_HORIZONTAL) {
                return;
            }
            int screenWidth = frame.getResources().getDisplayMetrics().widthPixels;
            int right = screenWidth - frame.getWidth();
            int target = params.x + frame.getWidth() / 2 < screenWidth / 2 ? 0 : right;
            ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.x = (Integer) animation.getAnimatedValue();
                    relayout();
                }
            });
            animator.start();
        }

        private void relayout() {
            if (added && frame.isAttachedToWindow()) {
                windowManager.updateViewLayout(frame, params);
            }
        }

        void remove() {
            if (added) {
                added = false;
                try {
                    windowManager.removeView(frame);
                } catch (RuntimeException e) {
                    // Already gone with its window.
                }
            }
        }
    }

    /** Holds the float's layout; a touch that moves past the slop drags the float. */
    private static final class DragFrame extends FrameLayout {

        private final AppFloat owner;

        private final int touchSlop;

        private float downX;

        private float downY;

        private float lastX;

        private float lastY;

        private boolean dragging;

        DragFrame(Context context, AppFloat owner) {
            super(context);
            this.owner = owner;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = ev.getRawX();
                    downY = lastY = ev.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = ev.getRawX();
                    downY = lastY = ev.getRawY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && (Math.abs(ev.getRawX() - downX) > touchSlop
                            || Math.abs(ev.getRawY() - downY) > touchSlop)) {
                        dragging = true;
                    }
                    if (dragging) {
                        owner.moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                    }
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        owner.settle();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
