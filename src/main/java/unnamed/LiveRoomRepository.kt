package unnamed

/**
 * Another name of [LiveRoomApi], the repository of the live room calls, used by the callers of
 * com.renranex.roar.app.Injection.
 */
typealias LiveRoomRepository = LiveRoomApi
