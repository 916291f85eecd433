/*
 * Stacks the dress-up pages as fragments in one container and switches between them by showing one
 * page and hiding the rest. The tab text colour follows the choice. The page list is built once
 * and re-linked by tag, so a recreated activity keeps the fragments the fragment manager restored.
 * The activity also owns a full-screen SVGA view: a public method plays a floating-screen
 * animation in it, and tapping the view hides it again.
 */
package com.renranex.roar.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.fragment.BubbleDecorationFragment
import com.renranex.roar.fragment.CarDecorationFragment
import com.renranex.roar.fragment.FloatingScreenDecorationFragment
import com.renranex.roar.fragment.HeaddressDecorationFragment
import com.renranex.roar.fragment.MyToolsFragment
import com.renranex.roar.utils.SvgaParserHolder
import java.net.URL

/**
 * 个性装扮: speech bubbles, head frames, cars, floating screens and the user's own tools, one page
 * each under five tabs; EXTRA_PAGE picks the page shown first. All pages are created at once, so
 * the bubble page's low-balance prompt serves them all.
 */
class DecorateActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PAGE = "page"

        private val TAB_IDS = intArrayOf(R.id.tabBubble, R.id.tabHeaddress, R.id.tabCar, R.id.tabFloating, R.id.tabMyTools)
    }

    /**
     * Each slot prefers the fragment already registered under tag "page0" to "page4", as after
     * recreation. The new instance is used only when none is found, so restored pages are not
     * duplicated.
     */
    val pages: List<Fragment> by lazy {
        listOf(BubbleDecorationFragment(), HeaddressDecorationFragment(), CarDecorationFragment(),
            FloatingScreenDecorationFragment(), MyToolsFragment())
            .mapIndexed { i, f -> supportFragmentManager.findFragmentByTag("page$i") ?: f }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_decorate)
        findViewById<View>(R.id.backBtn).setOnClickListener { finish() }
        findViewById<View>(R.id.floatSvgaView).setOnClickListener { showFloatingScreenSvga(false, "") }
        val transaction = supportFragmentManager.beginTransaction()
        for ((i, page) in pages.withIndex()) {
            // Restored pages are already added, and adding a fragment twice throws, so only fresh
            // pages join this transaction.
            if (!page.isAdded) transaction.add(R.id.decorateContainer, page, "page$i")
        }
        // Committed synchronously, so the show/hide transaction in showPage finds every page
        // added.
        transaction.commitNow()
        for (i in TAB_IDS.indices) {
            findViewById<View>(TAB_IDS[i]).setOnClickListener { showPage(i) }
        }
        // An out-of-range extra is clamped: 7 opens the last tab (index 4), and -1 opens the
        // first.
        showPage(intent.getIntExtra(EXTRA_PAGE, 0).coerceIn(0, pages.size - 1))
    }

    fun showPage(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (i in pages.indices) {
            if (i == index) transaction.show(pages[i]) else transaction.hide(pages[i])
            // The selected tab gets #EC265F and every other tab #666666, so exactly one tab is
            // highlighted.
            findViewById<TextView>(TAB_IDS[i]).setTextColor(if (i == index) Color.parseColor("#EC265F") else Color.parseColor("#666666"))
        }
        transaction.commitNow()
    }

    /**
     * Plays the floating-screen animation at [url] over the screen, or hides it when [show] is
     * false.
     */
    fun showFloatingScreenSvga(show: Boolean, url: String) {
        val view = findViewById<SVGAImageView>(R.id.floatSvgaView)
        if (!show) {
            view.stopAnimation()
            view.visibility = View.GONE
            return
        }
        // Decoding runs through the shared parser and reports to the callback below; the view
        // becomes visible only once a parsed animation arrives.
        SvgaParserHolder.getParser().decodeFromURL(URL(url), FloatSvgaCallback(view))
    }

    private class FloatSvgaCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // Shown only after a successful parse, and played once rather than looping.
            view.visibility = View.VISIBLE
            view.setImageDrawable(SVGADrawable(videoItem))
            view.loops = 1
            view.startAnimation()
        }

        /**
         * A failed decode leaves the view as it was.
         */
        override fun onError() {
        }
    }
}
