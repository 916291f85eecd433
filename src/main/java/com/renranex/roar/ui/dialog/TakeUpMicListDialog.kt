/*
 * A bottom-anchored dialog that lists the room's online users from TakeUpMicListVM. The
 * constructor wires the list and starts the load. onStart subscribes to the list and close
 * LiveData with the activity as lifecycle owner, and onStop unsubscribes, so views update only
 * while the dialog is started. Tapping a row asks the view model to put that user on seatPosition.
 * Any value on closeFlag dismisses the dialog.
 */
package com.renranex.roar.ui.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.OnlineUserInfo
import com.renranex.roar.ui.viewmodule.TakeUpMicListVM
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import unnamed.BaseDialog

/**
 * 抱人上麦: the room's online users, one of whom the host or an admin puts on the empty seat
 * [seatPosition]; the list closes once the server has done it.
 */
class TakeUpMicListDialog(activity: FragmentActivity, private val seatPosition: Int) :
    BaseDialog(activity, R.layout.dialog_take_up_mic_list, LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM) {

    private val viewModel = TakeUpMicListVM()

    /**
     * The LiveData are observed against the activity's lifecycle, because the dialog is not a
     * lifecycle owner here.
     */
    private val owner = activity

    /**
     * A null list titles the sheet with a count of 0. For example, 12 users shows 在线用户(12).
     */
    private val listObserver = Observer<List<OnlineUserInfo>?> {
        adapter.setNewData(it)
        findViewById<TextView>(R.id.tvTitle).text = "在线用户(${it?.size ?: 0})"
    }

    private val closeObserver = Observer<Any?> { dismiss() }

    private val adapter = object : BaseQuickAdapter<OnlineUserInfo, BaseViewHolder>(R.layout.take_up_mic_user_item) {
        override fun convert(helper: BaseViewHolder, item: OnlineUserInfo) {
            helper.setText(R.id.nick_name, item.nickname)
            ImageLoader2.requestImage(helper.getView<ImageView>(R.id.head_pic), item.avatar,
                DensityUtils.dp2px(40), DensityUtils.dp2px(40), R.drawable.default_user_bg)
        }
    }

    /**
     * Runs after the properties above are initialised, so the adapter already exists here.
     */
    init {
        val list = findViewById<RecyclerView>(R.id.userList)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.takeUpUser(seatPosition, adapter.getItem(position).id.toString())
        }
        // The load starts before onStart attaches the observers. LiveData hands the latest value
        // to an observer when it subscribes, so an early result still reaches the list.
        viewModel.loadDatas()
    }

    override fun onStart() {
        super.onStart()
        viewModel.listDatas.observe(owner, listObserver)
        viewModel.closeFlag.observe(owner, closeObserver)
    }

    override fun onStop() {
        super.onStop()
        viewModel.listDatas.removeObserver(listObserver)
        // removeObservers(owner) drops every closeFlag observer tied to the activity, not only
        // closeObserver.
        viewModel.closeFlag.removeObservers(owner)
    }
}
