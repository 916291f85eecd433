package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities that are alive, ordered by when each was last created or resumed. The
 * application registers it for the activity lifecycle, so the last one is the activity on top:
 * the one the user sees, or saw last when the app went to the background.
 */
public class ActivityManager2 implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager2 INSTANCE = new ActivityManager2();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager2() {
    }

    public static ActivityManager2 instance() {
        return INSTANCE;
    }

    /**
     * The activity on top, or null when no activity is alive.
     */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The same activity as getCurrentActivity().
     */
    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    /**
     * Whether activity is the one on top.
     */
    public boolean isCurrentActivity(Activity activity) {
        return activity != null && activity == getCurrentActivity();
    }

    /**
     * Finishes every live activity of exactly that class.
     */
    public void finishActivity(Class<?> activityClass) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == activityClass && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity, top first.
     */
    public void finishAllActivity() {
        List<Activity> all = snapshot();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!all.get(i).isFinishing()) {
                all.get(i).finish();
            }
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }

    private synchronized void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
