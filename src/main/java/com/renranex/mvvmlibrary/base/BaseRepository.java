package com.renranex.mvvmlibrary.base;

/**
 * Base of the repositories over a Retrofit service (LiveRoomApi).
 */
public class BaseRepository {
}
