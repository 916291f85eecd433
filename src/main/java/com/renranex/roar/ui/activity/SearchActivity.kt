/*
 * One trimmed keyword is sent to both the user fragment and the room fragment at once, whichever
 * tab is showing. The pager then only switches between their results.
 */
package com.renranex.roar.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lianlwl.erpang.R
import com.renranex.roar.fragment.SearchRoomFragment
import com.renranex.roar.fragment.SearchUserFragment
import com.renranex.roar.ui.adapter.RoomListPagerAdapter
import com.renranex.roar.utils.ToastUtils

/**
 * Search (搜索): a keyword searches users and rooms, shown on two tabs.
 */
class SearchActivity : AppCompatActivity() {

    /**
     * Held as fields so that search() reaches the same instances that the pager shows.
     */
    val userFragment = SearchUserFragment()
    val roomFragment = SearchRoomFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        val pager = findViewById<ViewPager>(R.id.searchViewPager)
        pager.adapter = RoomListPagerAdapter(supportFragmentManager, listOf(userFragment, roomFragment), arrayOf("用户", "房间"))
        findViewById<SlidingTabLayout>(R.id.searchTabLayout).setViewPager(pager)
        findViewById<TextView>(R.id.btnSearch).setOnClickListener { search() }
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            // Returns true only for the search action, so other editor actions keep their default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        findViewById<TextView>(R.id.btnBack).setOnClickListener { finish() }
    }

    fun search() {
        val keyword = findViewById<EditText>(R.id.etSearch).text.toString().trim()
        // The keyword is trimmed first, so spaces alone count as empty and send nothing.
        if (keyword.isEmpty()) {
            ToastUtils.showToast("请输入搜索内容")
            return
        }
        userFragment.search(keyword)
        roomFragment.search(keyword)
    }
}
