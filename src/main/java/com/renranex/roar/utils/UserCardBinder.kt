package com.renranex.roar.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renranex.roar.entity.Nobility
import com.renranex.roar.result.SimpleUserResult
import com.renranex.roar.result.UserInfoResult

/**
 * Binds the badges and rows that the user card (UserCardDialog) and the user home page share:
 * online state, nobility, official and real-person icons, and the id row.
 *
 * Java callers use UserCardBinder.instance or UserCardBinder.Companion.
 */
class UserCardBinder {

    companion object {
        @JvmField
        val instance: Companion = this

        /**
         * Shows onlineLayout with the online text when onlineStatus is not empty, hides it
         * otherwise. The text goes into the layout's last TextView (or the view itself when it is
         * one). nobility and userId don't change the plain style.
         */
        fun setOnlineStyle(onlineStatus: String?, nobility: Nobility?, userId: Int, onlineLayout: View?) {
            if (onlineLayout == null) return
            if (onlineStatus.isNullOrEmpty()) {
                onlineLayout.visibility = View.GONE
                return
            }
            onlineLayout.visibility = View.VISIBLE
            lastTextView(onlineLayout)?.text = onlineStatus
        }

        /**
         * Shows the nobility icon only for a user who has a nobility rank.
         */
        fun setNobilityIcon(nobility: Nobility?, icon: ImageView?) {
            icon?.visibility = if (nobility != null) View.VISIBLE else View.GONE
        }

        fun setOfficialIcon(officialUser: Boolean, icon: ImageView?) {
            icon?.visibility = if (officialUser) View.VISIBLE else View.GONE
        }

        /**
         * Shows the real-person (certified escort) icon for escorts only.
         */
        fun setRealPersonIcon(escort: Boolean, icon: ImageView?) {
            icon?.visibility = if (escort) View.VISIBLE else View.GONE
        }

        /**
         * The user info has no pretty number, so the pretty row is hidden and the id row shows
         * the plain id in its last TextView.
         */
        fun updateIDView(userInfo: UserInfoResult?, prettyLayout: View?, idLayout: View?) {
            prettyLayout?.visibility = View.GONE
            if (idLayout == null || userInfo == null) return
            idLayout.visibility = View.VISIBLE
            lastTextView(idLayout)?.text = userInfo.id.toString()
        }

        /**
         * The same for the room's user card, whose data is a [SimpleUserResult].
         */
        fun updateIDView(userInfo: SimpleUserResult?, prettyLayout: View?, idLayout: View?) {
            prettyLayout?.visibility = View.GONE
            if (idLayout == null || userInfo == null) return
            idLayout.visibility = View.VISIBLE
            lastTextView(idLayout)?.text = userInfo.id.toString()
        }

        private fun lastTextView(view: View): TextView? {
            if (view is TextView) return view
            if (view is ViewGroup) {
                for (i in view.childCount - 1 downTo 0) {
                    val child = view.getChildAt(i)
                    if (child is TextView) return child
                }
            }
            return null
        }
    }
}
