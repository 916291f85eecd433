/*
 * A tap on any view using this opens the team fight detail.
 */
package com.renranex.roar.utils

import android.view.View

/** 军团详情 */
internal object TeamDetailClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AudioPlayerHolder.showTeamFightDetail()
    }
}
