/*
 * Replaces the fragment's escortItems with a refreshed result and hands that list to the adapter;
 * a null item list leaves it empty.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer

import com.renranex.roar.entity.EscortListResult

/**
 * 护航刷新观察者
 */
internal class EscortRefreshObserver<T>(private val fragment: MakeFriendEscortFragment) : Observer<EscortListResult> {
    override fun onChanged(result: EscortListResult) {
        fragment.escortItems.clear()
        fragment.escortItems.addAll(result.items?.toMutableList() ?: mutableListOf())
        fragment.escortAdapter?.setNewData(fragment.escortItems)
    }
}
