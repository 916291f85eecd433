package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that background work subscribes on.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
