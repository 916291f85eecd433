/*
 * Reloads the conversation list, then reposts itself after loadInterval ms until it is removed
 * from mHandler.
 */
package com.renranex.roar.fragment

class PeriodicLoadRunnable(private val fragment: MsgRongIMFragment) : Runnable {//定时加载数据
    override fun run() {
        fragment.conversationListFragment?.loadData()
        fragment.mHandler.postDelayed(this, fragment.loadInterval.toLong())
    }
}
