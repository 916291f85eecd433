/*
 * A tap opens SearchActivity from MainActivity with an explicit intent that carries no extras.
 */
package com.renranex.roar.ui.main

import android.content.Intent
import android.view.View
import com.renranex.roar.ui.activity.SearchActivity

class SearchClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, SearchActivity::class.java))
    }
}
