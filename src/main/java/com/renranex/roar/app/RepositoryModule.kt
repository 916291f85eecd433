package com.renranex.roar.app

import com.renranex.roar.utils.RetrofitClient

import unnamed.LiveRoomApi
import unnamed.LiveRoomApi2
import unnamed.SocialApiRepository
import unnamed.UserApi

/**
 * Hands out the app's repositories, each built over a service of RetrofitClient. Both
 * repositories are single instances: the first call creates them, later calls return the same
 * one. [Injection] is the same thing under another name.
 */
object RepositoryModule {

    /**
     * The live room calls (room info, mic seats, PK, dating, group battle, ...).
     */
    @JvmStatic
    fun provideLiveRoomRepository(): LiveRoomApi {
        return LiveRoomApi.getInstance(RetrofitClient.getInstance().create(LiveRoomApi2::class.java))
    }

    /**
     * The social and user calls (follow, fans, trends, user card, apprentices, ...).
     */
    @JvmStatic
    fun provideUserRepository(): SocialApiRepository {
        return SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))
    }
}
