/*
 * Uses one view model per fragment, scoped to the user id from the arguments. loadUserPage feeds
 * the VIP card row, and loadDatas and loadMoreDatas feed the gift wall. Returning a card reloads
 * the user page. First-page results replace the wall's list, and later pages append to it. The
 * empty view follows the combined list.
 */
package com.renranex.roar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.result.RoomVipCard
import com.renranex.roar.result.UserPageResult
import com.renranex.roar.ui.adapter.VipCardAdapter
import com.renranex.roar.ui.viewmodule.MyQzoneAboutViewModel
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.UserSession

/**
 * The profile tab of a user's home page: the VIP cards the user holds (on one's own page each with
 * its time left and a button to return it), and the gift wall, the gifts the user received, 40 a
 * page; the next page loads when the wall is scrolled to its end.
 */
class HomepageAboutFragment : Fragment() {

    companion object {
        /**
         * Argument key for the shown user's id; newInstance writes it and onViewCreated reads it.
         */
        private const val ARG_USER_ID = "user_id"

        @JvmStatic
        fun newInstance(userId: Int): HomepageAboutFragment {
            val fragment = HomepageAboutFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_USER_ID, userId) }
            return fragment
        }
    }

    /**
     * Set only in onViewCreated; reading it earlier throws.
     */
    lateinit var viewModel: MyQzoneAboutViewModel
        private set

    /**
     * Created with the fragment, so its gift list outlives a destroyed view.
     */
    val giftAdapter = GiftWallAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_homepage_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(MyQzoneAboutViewModel::class.java)
        // A missing argument gives user id 0.
        viewModel.userId = arguments?.getInt(ARG_USER_ID) ?: 0
        val wall = view.findViewById<RecyclerView>(R.id.giftWallList)
        wall.layoutManager = GridLayoutManager(context, 4)
        wall.adapter = giftAdapter
        wall.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only on a downward scroll at the bottom, and again on every such scroll
                // event while there.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadMoreDatas()
                }
            }
        })
        viewModel.giftListLiveData.observe(viewLifecycleOwner, Observer { showGifts(it.giftList, false) })
        viewModel.moreGiftListLiveData.observe(viewLifecycleOwner, Observer { showGifts(it.giftList, true) })
        viewModel.mUserPageMutableLiveData.observe(viewLifecycleOwner, Observer { showVipCards(view, it) })
        // A returned card reloads the user page so the card row no longer shows it.
        viewModel.backVipCardSuccess.observe(viewLifecycleOwner, Observer { if (it) viewModel.loadUserPage() })
        viewModel.loadUserPage()
        viewModel.loadDatas()
    }

    private fun showVipCards(view: View, page: UserPageResult) {
        // Null cards count as none, which hides the row.
        val cards = page.vipCards.orEmpty()
        val list = view.findViewById<RecyclerView>(R.id.vipCardList)
        list.visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
        // The first flag is true only when the page belongs to the signed-in user. A new adapter
        // is built on every update.
        val adapter = VipCardAdapter(page.id == UserSession.getUserId(), page.nickname ?: "", page.id, false)
        adapter.vipCardInterface = object : VipCardAdapter.VipCardListener {
            override fun backVipCard(holder: RoomVipCard) = viewModel.backVipCard(holder)
        }
        adapter.setRoomVipCardList(cards)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    private fun showGifts(gifts: List<GiftListResult.Gift>, more: Boolean) {
        // Example: a first page of 40 clears the list and leaves 40 gifts; the next page appends
        // to make 80.
        if (!more) giftAdapter.gifts.clear()
        giftAdapter.gifts.addAll(gifts)
        giftAdapter.notifyDataSetChanged()
        // The empty view shows only when the whole wall is empty after the update.
        view?.findViewById<View>(R.id.giftWallEmpty)?.visibility = if (giftAdapter.gifts.isEmpty()) View.VISIBLE else View.GONE
    }

    class GiftWallAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val gifts = mutableListOf<GiftListResult.Gift>()

        override fun getItemCount(): Int = gifts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // One plain image per cell, 72 dp tall, filling the cell's width.
            val icon = ImageView(parent.context)
            icon.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(72))
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(icon) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The default gift icon stands in until the picture loads, or when it cannot be
            // loaded.
            ImageLoader2.requestImage(holder.itemView as ImageView, gifts[position].picUrl, R.drawable.default_gift_icon)
        }
    }
}
