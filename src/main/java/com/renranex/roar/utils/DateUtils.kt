package com.renranex.roar.utils

/**
 * The moment pages call the date helpers DateUtils; they live in TimeUtils.
 */
typealias DateUtils = TimeUtils
