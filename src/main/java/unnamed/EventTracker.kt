package unnamed

import com.growingio.android.sdk.collection.AbstractGrowingIO

/**
 * Sends the app's analytics events to GrowingIO.
 */
object EventTracker {

    @JvmStatic
    fun track(event: TrackEvent2) {
        AbstractGrowingIO.getInstance().track(event.name)
    }
}
