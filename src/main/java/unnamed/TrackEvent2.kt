package unnamed

/**
 * An analytics event, by the name EventTracker sends it under.
 */
class TrackEvent2(val name: String)
