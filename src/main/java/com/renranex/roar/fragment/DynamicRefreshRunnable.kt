/*
 * Runnable that, when run, asks the given DynamicFragment to refresh through its onRefresh method.
 */
package com.renranex.roar.fragment

internal class DynamicRefreshRunnable(private val fragment: DynamicFragment) : Runnable {
    override fun run() {
        fragment.onRefresh()
    }
}
