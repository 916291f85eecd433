package com.renranex.roar.utils

import java.net.NetworkInterface

/**
 * Facts about the app and the device it runs on.
 */
object AppConfig {

    /**
     * What Android reports in place of a hidden MAC address.
     */
    private const val UNKNOWN_MAC = "02:00:00:00:00:00"

    /**
     * The device's IMEI. Since Android 10 an app cannot read it, and this app does not ask for the
     * phone-state permission older versions need, so it is always empty.
     */
    @JvmStatic
    fun imei(): String = ""

    /**
     * MAC address of the Wi-Fi interface (wlan0) as "aa:bb:cc:dd:ee:ff", or
     * "02:00:00:00:00:00" when the system hides it (as it does for apps since Android 11) or there
     * is no Wi-Fi interface.
     */
    @JvmStatic
    fun wifiMac(): String {
        return try {
            val address = NetworkInterface.getByName("wlan0")?.hardwareAddress
            if (address == null || address.isEmpty()) {
                UNKNOWN_MAC
            } else {
                address.joinToString(":") { String.format("%02x", it) }
            }
        } catch (e: Exception) {
            UNKNOWN_MAC
        }
    }
}
