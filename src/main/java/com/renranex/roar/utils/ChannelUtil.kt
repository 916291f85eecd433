package com.renranex.roar.utils

/**
 * The channel (store or campaign) the app was published through, as AppConfig.channel reads it.
 */
object ChannelUtil {

    /**
     * Channel of the builds made for Android emulators on PCs, which skip heavy effects and
     * guides.
     */
    private const val EMULATOR_CHANNEL = "emulator"

    @JvmStatic
    fun getChannel(): String = AppConfig.channel

    /**
     * Whether this build is the one for emulators.
     */
    fun isEmulatorChannel(): Boolean = getChannel().equals(EMULATOR_CHANNEL, ignoreCase = true)
}
