/*
 * Sets up the whole leaderboard screen in onCreate. The fragment list and the title array are
 * matched by position; for example, the third tab, titled 魅力月榜, shows GotMonthFragment.
 */
package com.renranex.roar.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lianlwl.erpang.R
import com.renranex.roar.fragment.GotDayFragment
import com.renranex.roar.fragment.GotMonthFragment
import com.renranex.roar.fragment.GotWeekFragment
import com.renranex.roar.fragment.SendDayFragment
import com.renranex.roar.fragment.SendWeekFragment
import com.renranex.roar.ui.adapter.RoomListPagerAdapter

/**
 * The leaderboards (排行榜): received gifts by day, week and month, sent gifts by day and week.
 */
class RankActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)
        val pager = findViewById<ViewPager>(R.id.rankViewPager)
        pager.adapter = RoomListPagerAdapter(
            supportFragmentManager,
            listOf(GotDayFragment(), GotWeekFragment(), GotMonthFragment(), SendDayFragment(), SendWeekFragment()),
            arrayOf("魅力日榜", "魅力周榜", "魅力月榜", "财富日榜", "财富周榜")
        )
        // With five pages, a limit of 4 keeps every page alive from any position, so switching
        // tabs does not rebuild a list.
        pager.offscreenPageLimit = 4
        // Called after the adapter is set, because the tab layout takes the pages and titles from
        // the pager's adapter.
        findViewById<SlidingTabLayout>(R.id.rankTabLayout).setViewPager(pager)
        findViewById<TextView>(R.id.btnBack).setOnClickListener { finish() }
    }
}
