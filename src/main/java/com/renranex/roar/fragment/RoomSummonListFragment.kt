/*
 * Lists the summons that are open now and lets the user answer one. RoomSummonListVM fetches the
 * list into summoningListResult, which replaces the adapter's rows. A tap on a row's respond
 * button stores that item in summonData and asks the view model to respond. SummonResultObserver
 * handles whatever summonResult then holds.
 */
package com.renranex.roar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.Message
import com.renranex.roar.entity.SummoningListResult
import com.renranex.roar.ui.viewmodule.RoomSummonListVM

/**
 * 召唤, a tab of the room's IM sheet: the summons open now. 响应 answers one; once the server took
 * the answer, the summon shows in the one-key reply bar, else its row says the answer failed.
 */
class RoomSummonListFragment : Fragment() {

    /**
     * ViewModelProvider(this) scopes the view model to the fragment rather than its view, so it
     * survives view recreation. It is created lazily on first use.
     */
    val viewModel: RoomSummonListVM by lazy { ViewModelProvider(this).get(RoomSummonListVM::class.java) }

    /**
     * The summon last answered.
     */
    var summonData: Message.SummonMsg.Data? = null

    val mAdater = object : BaseQuickAdapter<SummoningListResult.Item, BaseViewHolder>(R.layout.room_summon_item) {
        override fun convert(helper: BaseViewHolder, item: SummoningListResult.Item) {
            helper.setText(R.id.summonNickName, item.user?.nickname)
            helper.setText(R.id.summonContent, item.content)
            // A state of 1 labels the button 响应失败, and any other value labels it 响应. For example,
            // a state of 0 shows 响应.
            helper.setText(R.id.respondBtn, if (item.state == 1) "响应失败" else "响应")
            // Only the respond button is registered, so the child-click listener fires for that
            // button alone.
            helper.addOnClickListener(R.id.respondBtn)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.room_im_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.roomImList)
        list.layoutManager = LinearLayoutManager(context)
        mAdater.bindToRecyclerView(list)
        mAdater.setOnItemChildClickListener { _, _, position ->
            val item = mAdater.getItem(position)
            // getItem gives null for a position outside the data, and such a tap is ignored.
            if (item != null) {
                // summonData is stored before the request is sent, so it already names this item
                // when summonResult changes.
                summonData = item
                viewModel.responseSummon(item)
            }
        }
        // setNewData replaces the whole list on each result rather than appending to it.
        viewModel.summoningListResult.observe(viewLifecycleOwner, Observer { mAdater.setNewData(it.items) })
        viewModel.summonResult.observe(viewLifecycleOwner, SummonResultObserver(this))
        // The list is requested after both observers are registered, and again on every view
        // creation.
        viewModel.getSummoningList()
    }
}
