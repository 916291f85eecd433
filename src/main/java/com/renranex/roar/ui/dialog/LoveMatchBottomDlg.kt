/*
 * A DialogFragment created through showDlg, which packs the match data and a from-room flag into
 * its arguments. onViewCreated reads the data back and fills the waiting count and a horizontal
 * list of avatars. onStart pins the window to the bottom at full width. The start button requests
 * a match with the session token. A reply with a match puts the found text in place of the count
 * and loads that avatar; a failure shows the server message.
 */
package com.renranex.roar.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.entity.LoveUserData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.ui.adapter.LoveMatchAdapter
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback

/**
 * 恋爱速配, at the bottom of the screen: how many users wait to be matched with some of their
 * avatars; the button asks the server for a match and shows the one found (or the server's
 * message when it has none).
 */
class LoveMatchBottomDlg : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.love_match_bottom_dlg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing or wrongly typed data falls back to an empty LoveMatchData, so the screen still
        // opens, also when the fragment is rebuilt from its arguments.
        val data = arguments?.getSerializable(EXTRA_DATA) as? LoveMatchData ?: LoveMatchData()
        view.findViewById<TextView>(R.id.loveMatchTotal).text = getString(R.string.love_match_total, data.total)
        val users = view.findViewById<RecyclerView>(R.id.loveMatchUsers)
        users.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        users.adapter = LoveMatchAdapter(context, data.users)
        view.findViewById<View>(R.id.loveMatchStart).setOnClickListener { match() }
    }

    override fun onStart() {
        super.onStart()
        // The dialog is null when the fragment is not shown as a dialog; then nothing is changed.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun match() {
        ApiRepository.getLoveMatchUser(UserSession.accessToken).enqueue(object : ApiCallback<LoveUserData>() {
            override fun onSuccess(result: LoveUserData) {
                // The reply can arrive after the view is destroyed, in which case it is dropped.
                val view = view ?: return
                // The count line is reused for the found message.
                view.findViewById<TextView>(R.id.loveMatchTotal).setText(R.string.love_match_found)
                ImageLoader2.requestImage(view.findViewById<ImageView>(R.id.loveMatchFound), result.avatar, R.drawable.default_user_bg)
            }

            override fun onFail(result: LoveUserData) {
                // On failure the count and avatars stay as they were.
                ToastUtils.showToast(result.serverMsg)
            }
        })
    }

    companion object {
        private const val EXTRA_DATA = "data"
        private const val EXTRA_FROM_ROOM = "fromRoom"

        /**
         * Shows the dialog for [data]; [fromRoom] tells that a live room opened it.
         */
        @JvmStatic
        fun showDlg(fm: FragmentManager, data: LoveMatchData, fromRoom: Boolean) {
            val dialog = LoveMatchBottomDlg()
            dialog.arguments = Bundle().apply {
                putSerializable(EXTRA_DATA, data)
                putBoolean(EXTRA_FROM_ROOM, fromRoom)
            }
            // Each call adds a new fragment under the tag "love_match", even when one is already
            // showing.
            dialog.show(fm, "love_match")
        }
    }
}
