package com.renranex.roar.app

import unnamed.LiveRoomRepository
import unnamed.SocialApiRepository

/**
 * The same providers as [RepositoryModule], under the name some callers use.
 */
object Injection {

    @JvmStatic
    fun provideLiveRoomRepository(): LiveRoomRepository = RepositoryModule.provideLiveRoomRepository()

    @JvmStatic
    fun provideUserRepository(): SocialApiRepository = RepositoryModule.provideUserRepository()
}
