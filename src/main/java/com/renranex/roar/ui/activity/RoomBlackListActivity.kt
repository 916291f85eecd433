/*
 * Three tab views each show one kind of RoomBlackListFragment in blackListContainer. The tabs map
 * links each tab id to its kind, and showList marks that tab as selected and swaps in a new
 * fragment.
 */
package com.renranex.roar.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.fragment.RoomBlackListFragment

/**
 * 房间黑名单, from the room's admin sheet: the current room's bans by kind, one tab each.
 */
class RoomBlackListActivity : AppCompatActivity() {

    /**
     * linkedMapOf keeps insertion order, so the tabs are wired and iterated in the order shutup,
     * fuck-off, kick.
     */
    private val tabs = linkedMapOf(
        R.id.shutupTab to RoomBlackListFragment.SHUTUP_PEOPLE,
        R.id.fuckOffTab to RoomBlackListFragment.FUCK_OFF_PEOPLE_TYPE,
        R.id.kickTab to RoomBlackListFragment.KICK_PEOPLE_TYPE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.room_black_list_activity)
        findViewById<View>(R.id.mBackBtn).setOnClickListener { finish() }
        for ((tab, type) in tabs) {
            findViewById<View>(tab).setOnClickListener { showList(tab, type) }
        }
        // On recreation the fragment manager restores the shown fragment itself, so the default
        // list is added only on the first creation.
        if (savedInstanceState == null) {
            showList(R.id.shutupTab, RoomBlackListFragment.SHUTUP_PEOPLE)
        }
    }

    private fun showList(tab: Int, type: String) {
        for (id in tabs.keys) {
            findViewById<View>(id).isSelected = id == tab
        }
        // Every call replaces the container with a new fragment, even when the same tab is tapped
        // again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.blackListContainer, RoomBlackListFragment.newInstance(type)).commit()
    }
}
