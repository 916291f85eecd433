package com.renranex.roar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.result.RoomBlackListResult
import com.renranex.roar.ui.viewmodule.RoomBlackListViewModule

/**
 * One of the room's ban lists (the kind in its arguments): each user with the time the ban has
 * left, counted down once a second, and a button that lifts the ban. Its kinds also name what a
 * host or admin does to a user from the user card.
 */
class RoomBlackListFragment : Fragment() {

    val viewModel: RoomBlackListViewModule by lazy { ViewModelProvider(this).get(RoomBlackListViewModule::class.java) }

    var adapter: BaseQuickAdapter<RoomBlackListResult.BlackItem, BaseViewHolder>? = null

    var handler: UpdateTimeHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.room_black_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.blackListView)
        list.layoutManager = LinearLayoutManager(context)
        adapter = object : BaseQuickAdapter<RoomBlackListResult.BlackItem, BaseViewHolder>(R.layout.room_black_list_item) {
            override fun convert(helper: BaseViewHolder, item: RoomBlackListResult.BlackItem) {
                helper.setText(R.id.blackNickName, item.nickname)
                helper.setText(R.id.blackTimeLeft, timeLeft(item.expire_time, System.currentTimeMillis()))
                helper.addOnClickListener(R.id.cancelBlackBtn)
            }
        }
        adapter!!.bindToRecyclerView(list)
        adapter!!.onItemChildClickListener = CancelBlackClickListener(this)
        handler = UpdateTimeHandler(this)
        viewModel.blackList.observe(viewLifecycleOwner, BlackListObserver(this))
        viewModel.loadData(arguments?.getString(BLACK_TYPE) ?: SHUTUP_PEOPLE)
    }

    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Redraws the rows, whose time left is counted from now.
     */
    fun updateTimeView() {
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /** Taken down from the mic. */
        @JvmStatic
        val KICK_PEOPLE_TYPE = "kick"

        /** Banned from speaking in the room. */
        @JvmStatic
        val SHUTUP_PEOPLE = "shutup"

        /** Put out of the room. */
        @JvmStatic
        val FUCK_OFF_PEOPLE_TYPE = "fuckoff"

        /** The message of the one-second tick of the time left. */
        const val UPDATE_MSG = 1

        private const val BLACK_TYPE = "black_type"

        fun newInstance(type: String): RoomBlackListFragment {
            val fragment = RoomBlackListFragment()
            fragment.arguments = Bundle().apply { putString(BLACK_TYPE, type) }
            return fragment
        }

        /**
         * "永久" for a ban without end, else the time left as h:mm:ss, none below zero.
         */
        fun timeLeft(expireTime: Long, now: Long): String {
            if (expireTime == 0L) return "永久"
            val left = Math.max(0L, expireTime - now / 1000)
            return String.format("%d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
        }
    }
}
