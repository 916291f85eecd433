package com.renranex.roar.ui.hybrid

/**
 * Hears the value that a script run in a web page returned.
 */
interface HybridCallback<T> {
    fun onValue(value: T)
}
