package com.renranex.roar.result

/**
 * 设备信息 (getRequestDeviceInfo): the device's IP address as the server sees it, which the
 * content check sends along.
 */
class DeviceInfoResult(val ip: String? = null) : BaseResult()
