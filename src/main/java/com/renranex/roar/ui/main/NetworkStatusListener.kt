/*
 * Shows a toast when the network drops. Getting a connection back shows nothing, because
 * onConnected is empty.
 */
package com.renranex.roar.ui.main

import com.blankj.utilcode.util.NetworkUtils
import com.renranex.roar.utils.ToastUtils

class NetworkStatusListener(private val activity: MainActivity) : NetworkUtils.OnNetworkStatusChangedListener {
    override fun onDisconnected() {
        ToastUtils.showToast("网络已断开")
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
    }
}
