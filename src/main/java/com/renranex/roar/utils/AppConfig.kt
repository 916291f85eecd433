package com.renranex.roar.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

import com.renranex.roar.ui.base.application.RoarBaseApplication

import java.io.File
import java.net.NetworkInterface

/**
 * Facts about the app and the device it runs on.
 */
object AppConfig {

    /**
     * This object, for callers that write `AppConfig.instance`.
     */
    @JvmField
    val instance: AppConfig = this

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

    /**
     * The store or campaign the app was published through: the UMENG_CHANNEL meta-data of the
     * manifest, or "" when it has none.
     */
    val channel: String
        get() {
            val context = RoarBaseApplication.getApplication()
            return try {
                val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                info.metaData?.get("UMENG_CHANNEL")?.toString() ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    /**
     * The app's package name.
     */
    @JvmStatic
    fun getPackageName(): String = RoarBaseApplication.getApplication().packageName

    /**
     * Whether the device has no connected network.
     */
    @JvmStatic
    fun isNetworkInvalid(): Boolean {
        val manager = RoarBaseApplication.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        val info = manager.activeNetworkInfo
        return info == null || !info.isConnected
    }

    /**
     * The app's cache folder on external storage, or in internal storage when there is none.
     */
    @JvmStatic
    fun getCacheFolderPath(): String {
        val context = RoarBaseApplication.getApplication()
        return (context.externalCacheDir ?: context.cacheDir).absolutePath
    }

    /**
     * The folder of downloaded images, inside the cache folder; made when missing.
     */
    @JvmStatic
    fun getImageCacheFolderPath(): String {
        val folder = File(getCacheFolderPath(), "image")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }
}
