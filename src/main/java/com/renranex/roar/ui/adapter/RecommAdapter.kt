/*
 * Binds a mixed recommendation feed in a RecyclerView, turning each entry into one of several card
 * layouts according to its item type. The init block maps each view-type constant to a layout.
 * convert then checks the holder's view type, casts the item to the matching entity class and
 * hands it to a private fill method or to RoomCardHelper. A banner row stores its BannerList in
 * the bannerData field, and OnBannerClick later reads that field by banner position, so a click
 * resolves against the banner bound most recently. Clicks are handled by listener objects, most of
 * them built with a reference to this adapter.
 */
package com.renranex.roar.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.leochuan.AutoPlayRecyclerView
import com.leochuan.CarouselLayoutManager
import com.lianlwl.erpang.R
import com.renranex.roar.entity.BannerList
import com.renranex.roar.entity.HomePageThreeJinGang
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.entity.LoveWallData
import com.renranex.roar.entity.RankBannerData
import com.renranex.roar.entity.RoomData
import com.renranex.roar.entity.SectionTitleData
import com.renranex.roar.fragment.RecommandFragment
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.ui.activity.BannerActivity
import com.renranex.roar.ui.activity.MoreRoomListActivity
import com.renranex.roar.ui.jchat.JChatDimens
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.RoomCardHelper
import com.renranex.roar.widget.ModifyFitCenterImageRoundViewE
import com.renranex.roar.widget.RoundImageView
import com.renranex.roar.widget.roundview.RoundRelativeLayout
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

/**
 * The adapter is its own OnBannerListener, so every banner set up in fillBannerV reports clicks
 * back to OnBannerClick.
 */
class RecommAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), OnBannerListener {

    /**
     * The constants here must match the itemType each MultiItemEntity reports. ROOM_TYPE_1 and
     * ROOM_TYPE_2 share one layout and differ only in how convert fills it.
     */
    init {
        addItemType(RecommandFragment.LOVE_WALL_TYPE, R.layout.love_wall_item)
        addItemType(RecommandFragment.THREE_JINGANG, R.layout.three_jingang_item)
        addItemType(RecommandFragment.LOVE_MATCH_TYPE, R.layout.love_match_item)
        addItemType(RecommandFragment.RANK_TYPE, R.layout.dialy_rank_item)
        addItemType(RecommandFragment.SECTION_TYPE, R.layout.section_title_item_v1)
        addItemType(RecommandFragment.ROOM_TYPE_1, R.layout.room_item_type_1)
        addItemType(RecommandFragment.ROOM_TYPE_2, R.layout.room_item_type_1)
        addItemType(RecommandFragment.BANNER_TYPE, R.layout.banner_item_layout)
        addItemType(RecommandFragment.ROOM_TYPE_NEW_USER_TOP,R.layout.new_accrount_top)
        addItemType(RecommandFragment.ROOM_TYPE_NEW_USER_BANNER,R.layout.new_user_banner_item_layout)
        addItemType(RecommandFragment.ROOM_TYPE_EXCLUSIVE_RECOMMEND,R.layout.room_exclusive_recommend)
    }

    /**
     * An empty list hides the whole row and returns. Otherwise the Banner inside the view is set
     * up again on every bind, with the same images and a fixed 5000 ms delay between automatic
     * page turns.
     */
    private fun fillBannerV(view: View?, list: List<Any?>) {

        if (list.isEmpty()) {
            view?.visibility = View.GONE
            return
        } else {
            view?.visibility = View.VISIBLE
            var banner: Banner? = view?.findViewById(R.id.banner)
            banner?.run {
                // Position i of the images list becomes the index passed to OnBannerClick, so the
                // list must stay index-aligned with bannerDataList.
                setBannerStyle(1)
                    .setImageLoader(MyLoader())
                    .setImages(list)
                    .setBannerAnimation(Transformer.Default)
                    .setDelayTime(5000)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this@RecommAdapter)
                    .start()
            }
        }
    }

    /**
     * Fills the love-match card. The root view opens LoveMatchClickListener, tvCount shows
     * data.total, and the avatar slots and the carousel are filled from data.users.
     */
    private fun fillLoveMatchV(view: View, data: LoveMatchData) {
        val llContent = view.findViewById<LinearLayout>(R.id.rootView)
        llContent.setOnClickListener(LoveMatchClickListener(data))
        val tvCount: TextView = view.findViewById(R.id.tvCount)
        tvCount.text = data.total.toString()
        var autoRecycler: AutoPlayRecyclerView? = view.findViewById(R.id.autoRecycler)
        var userDefaultLayout = view.findViewById<RelativeLayout>(R.id.userDefaultLayout)

        var ivAvatarLeft = view.findViewById<RoundImageView>(R.id.ivAvatarLeft)
        var ivGenderLeft = view.findViewById<ImageView>(R.id.ivGenderLeft)
        var ivAvatarRight = view.findViewById<RoundImageView>(R.id.ivAvatarRight)
        var ivGenderRight = view.findViewById<ImageView>(R.id.ivGenderRight)
        var ivAvatarCenter = view.findViewById<RoundImageView>(R.id.ivAvatarCenter)
        var ivGenderCenter = view.findViewById<ImageView>(R.id.ivGenderCenter)

        // With three or more users, the center shows users[0], the left users[1] and the right
        // users[2]. Anyone past the third appears only in the carousel. The default cover is set
        // first, so it shows until each request finishes, and stays on the slots no user takes.
        ivAvatarCenter.setImageResource(R.drawable.icon_default_user_cover)
        ivAvatarLeft.setImageResource(R.drawable.icon_default_user_cover)
        ivAvatarRight.setImageResource(R.drawable.icon_default_user_cover)
        if (data.users.size >= 3) {
            data.users[0].let {
                ImageLoader2.requestImage(ivAvatarCenter, it.avatar, R.drawable.icon_default_user_cover)
                setSex(ivAvatarCenter, ivGenderCenter, it.sex)
            }
            data.users[1].let {
                ImageLoader2.requestImage(ivAvatarLeft, it.avatar, R.drawable.icon_default_user_cover)
                setSex(ivAvatarLeft, ivGenderLeft, it.sex)
            }
            data.users[2].let {
                ImageLoader2.requestImage(ivAvatarRight, data.users[2].avatar, R.drawable.icon_default_user_cover)
                setSex(ivAvatarRight, ivGenderRight, it.sex)
            }
        } else if (data.users.size == 2) {
            data.users[0].let {
                ImageLoader2.requestImage(ivAvatarCenter, it.avatar, R.drawable.icon_default_user_cover)
                setSex(ivAvatarCenter, ivGenderCenter, it.sex)
            }
            data.users[1].let {
                ImageLoader2.requestImage(ivAvatarLeft, it.avatar, R.drawable.icon_default_user_cover)
                setSex(ivAvatarLeft, ivGenderLeft, it.sex)
            }
        } else if (data.users.size == 1) {
            data.users[0].let {
                ImageLoader2.requestImage(ivAvatarCenter, it.avatar, R.drawable.icon_default_user_cover)
                setSex(ivAvatarCenter, ivGenderCenter, it.sex)
            }
        }
        // With two or fewer users, no carousel is set up and the default layout stays shown.
        if (data.users.isNullOrEmpty() || data.users.size <= 2) {
            userDefaultLayout.visibility = View.VISIBLE
        } else {
            // The default layout is shown here as well, and is then handed to HideLayoutRunnable
            // 3200 ms later, after the carousel has started.
            userDefaultLayout?.visibility = View.VISIBLE

            // The spacing argument is 15dp converted to pixels by JChatDimens.
            val mLayoutManager = CarouselLayoutManager(
                view.context,
                JChatDimens.dip2px(15f)
            )
            // At most three carousel items are visible at a time, and items away from the center
            // are scaled down to a minimum of 0.45.
            mLayoutManager.maxVisibleItemCount = 3
            mLayoutManager.minScale = 0.45f
            mLayoutManager.setMoveSpeed(1f)

            // only reads the flag; infinite scrolling is left as configured
            mLayoutManager.infinite
            // The adapter is attached before the layout manager. If autoRecycler is not in this
            // layout, both steps are skipped.
            autoRecycler?.also {
                it.adapter = LoveMatchAdapter(mContext, data.users)
            }?.setLayoutManager(mLayoutManager)
            // Calling pause and then start restarts auto-play each time the card is bound.
            autoRecycler?.pause()
            autoRecycler?.start()
            //隐藏默认的指示器

            Handler().postDelayed(HideLayoutRunnable(userDefaultLayout), 3200)
        }


    }

    /**
     *  恋爱墙
     */
    @SuppressLint("SetTextI18n")
    private fun fillLoveWallV(view: View, data: LoveWallData) {
        // The sender's nickname is trimmed. The receiver line and the gift line, count then name,
        // are built from fixed Chinese text.
        val tvSend: TextView = view.findViewById(R.id.tvSend)
        val tvReceive: TextView = view.findViewById(R.id.tvReceive)
        val tvGift: TextView = view.findViewById(R.id.tvGift)
        val ivLoveWall = view.findViewById<ImageView>(R.id.ivLoveWall)
        tvSend.text = data.send_user.nickname?.trim()
        tvReceive.text = "送给 ${data.receive_user.nickname}"
        tvGift.text = " ${data.gift?.count}个${data.gift?.name}"
        val loveV = view.findViewById<RoundRelativeLayout>(R.id.loveV)
        loveV.setOnClickListener(LoveWallClickListener(this))
    }

    /**
     * The avatars are filled in reverse order: mAvatar1 gets url3 and mAvatar3 gets url1. A null
     * data passes null URLs, and each view gets default_user_bg as its fallback.
     */
    private fun fillRankV(view: View, data: RankBannerData?) {
        val rv1 = view.findViewById<ImageView>(R.id.mAvatar1)
        ImageLoader2.requestImage(rv1, data?.url3, R.drawable.default_user_bg)
        val rv2 = view.findViewById<ImageView>(R.id.mAvatar2)
        ImageLoader2.requestImage(rv2, data?.url2, R.drawable.default_user_bg)
        val rv3 = view.findViewById<ImageView>(R.id.mAvatar3)
        ImageLoader2.requestImage(rv3, data?.url1, R.drawable.default_user_bg)

        view.findViewById<RoundRelativeLayout>(R.id.rankV).setOnClickListener(RankClickListener(this))
    }

    /**
     * Only wires the three buttons. LoveMatchButtonListener is passed as a single shared object,
     * and the other two listeners receive this adapter.
     */
    private fun fillThreeJinGang(view: View, gang: HomePageThreeJinGang) {
        view.findViewById<View>(R.id.btnCall).setOnClickListener(CallClickListener(this))
        view.findViewById<View>(R.id.btnLoveMatch).setOnClickListener(LoveMatchButtonListener)
        view.findViewById<View>(R.id.btnLoveWall).setOnClickListener(LoveWallButtonListener(this))
    }

    /**
     * A moreType of zero or below means the section has no more page, so nothing happens. Only
     * NEW_ROOM_RECOMMEND also sends the "B_Rookie_More" tracking event before the list screen
     * opens.
     */
    internal fun onClickMoreBtn(data: SectionTitleData) {
        if (data.moreType <= 0) return

        if (data.moreType == RecommandFragment.NEW_ROOM_RECOMMEND) {
            AbstractGrowingIO.getInstance().track("B_Rookie_More")
        }

        // The title, module id and content type reach MoreRoomListActivity as extras under its own
        // key constants.
        mContext.startActivity(Intent(mContext, MoreRoomListActivity::class.java).apply {
            putExtra(MoreRoomListActivity.MORE_TITLE, data.title)
            putExtra(MoreRoomListActivity.MODULE_ID, data.id)
            putExtra(MoreRoomListActivity.CONTENT_TYPE, data.moreType)
        })
    }

    /**
     * Overwritten by every banner-row bind in convert and read by OnBannerClick. With more than
     * one banner row, clicks resolve against whichever row was bound last.
     */
    var bannerData: BannerList? = null

    /**
     * Returns when there is no bound banner data. Dispatch goes by the entry's type string, and
     * any type other than the three below does nothing.
     */
    override fun OnBannerClick(i: Int) {
        val data = bannerData?.bannerDataList?.get(i) ?: return
        when (data.type) {
            "ROOM" -> {
                if (TextUtils.isEmpty(data.target)) return
                // The target is passed as a string, with an empty second argument and "Banner" as
                // the last argument.
                AudioRoomNavigator.enterAudioRoom(data.target.toString(), "", mContext, "Banner")
            }
            "H5" -> {
                if (TextUtils.isEmpty(data.target)) return
                // The target URL reaches BannerActivity under the "click_url" extra.
                val intent = Intent(mContext, BannerActivity::class.java).apply {
                    putExtra("click_url", data.target)
                }
                mContext.startActivity(intent)
            }
            "ROOM_CORNER" -> { //请求一个随机的房间

                // An empty or non-numeric target is ignored. The banner position is handed on to
                // the callback.
                val roomType = data.target?.toIntOrNull() ?: return
                // The request runs asynchronously, and RandomRoomCallback gets the adapter and the
                // clicked position.
                RoomRepository.getRandomRoom(roomType).enqueue(RandomRoomCallback(this, i))
            }

        }
    }


    /**
     * Each cast assumes the item's class matches its view type. A mismatch throws
     * ClassCastException during binding.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val type = helper.itemViewType
        if (type == RecommandFragment.LOVE_MATCH_TYPE) {
            fillLoveMatchV(helper.itemView, item as LoveMatchData)
        } else if (type == RecommandFragment.LOVE_WALL_TYPE) {
            fillLoveWallV(helper.itemView, item as LoveWallData)
        } else if (type == RecommandFragment.THREE_JINGANG) {
            fillThreeJinGang(helper.itemView, item as HomePageThreeJinGang)
        } else if (type == RecommandFragment.RANK_TYPE) {
            fillRankV(helper.itemView, item as RankBannerData)
        } else if (type == RecommandFragment.SECTION_TYPE) {
            val sectionData = item as SectionTitleData
            helper.setText(R.id.sectionTitle, sectionData.title)
            // The subtitle row appears only for a non-empty subTitle, and its click listener
            // carries this section's data.
            if (!TextUtils.isEmpty(sectionData.subTitle)) {
                helper.getView<View>(R.id.sectionSubTitle).visibility = View.VISIBLE
                helper.setText(R.id.tvSubTitle, sectionData.subTitle)
                helper.getView<View>(R.id.sectionSubTitle)
                    .setOnClickListener(SectionSubTitleClickListener(this, sectionData))
            } else {
                helper.getView<View>(R.id.sectionSubTitle).visibility = View.GONE
            }
            // For a non-empty id, a rightIcon switches the title to sectionData.color and loads a
            // 30dp square icon. Without one, the icon is hidden and the title takes color_151922.
            if (null != sectionData.id && sectionData.id!!.isNotEmpty()) {
                if (!TextUtils.isEmpty(sectionData.rightIcon)) {
                    helper.getView<TextView>(R.id.sectionTitle).setTextColor(sectionData.color)
                    helper.getView<ImageView>(R.id.titleIcon).visibility = View.VISIBLE
                    ImageLoader2.requestImage(
                        helper.getView<ImageView>(R.id.titleIcon), sectionData.rightIcon, DensityUtils.dp2px(30), DensityUtils.dp2px(30), R.drawable.transparent
                    )
                } else {
                    helper.getView<ImageView>(R.id.titleIcon).visibility = View.GONE
                    helper.getView<TextView>(R.id.sectionTitle)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.color_151922))
                }

            }

            // A null id always resets the icon and the title color, because a recycled holder may
            // still carry the values from a section with an icon.
            if (null == sectionData.id) {
                helper.getView<ImageView>(R.id.titleIcon).visibility = View.GONE
                helper.getView<TextView>(R.id.sectionTitle)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.color_151922))
            }

        } else if (type == RecommandFragment.ROOM_TYPE_1) {
            RoomCardHelper.fillRoomDataStyle1(helper.itemView, item as RoomData, null)
        } else if (type == RecommandFragment.ROOM_TYPE_2) {
            // This is the same card filler as ROOM_TYPE_1, with true as an extra final argument.
            RoomCardHelper.fillRoomDataStyle1(helper.itemView,item as RoomData,null,true)
        } else if (type == RecommandFragment.BANNER_TYPE) {
            // The field is set before the empty check, so OnBannerClick sees this list even when
            // the row ends up hidden.
            bannerData = item as BannerList
            // An empty banner list hides the entire item view rather than leaving a blank banner.
            if (null == bannerData || bannerData?.bannerDataList.isNullOrEmpty()) {
                helper.itemView.visibility = View.GONE
            } else {
                // One pic is collected per entry, an empty string standing in for a missing one, so
                // that banner positions keep matching bannerDataList indices.
                val bannerImageList = bannerData?.bannerDataList?.run {
                    mutableListOf<String?>().let {
                        for (data in this) {
                            it.add(data.pic ?: "")
                        }
                        return@let it
                    }
                }
                // The whole item view is passed, and fillBannerV looks up R.id.banner inside it.
                bannerImageList?.let { fillBannerV(helper.itemView, it) }
            }
        } else if (type == RecommandFragment.ROOM_TYPE_NEW_USER_TOP){
            RoomCardHelper.fillRoomDataNewUserTop(helper.itemView, item as RoomData)
        } else if (type == RecommandFragment.ROOM_TYPE_EXCLUSIVE_RECOMMEND){
            RoomCardHelper.fillRoomDataExclusiveRecommend(helper.itemView, item as RoomData)
        } else if (type == RecommandFragment.ROOM_TYPE_NEW_USER_BANNER){
            // A safe cast: an item that is not RoomData leaves the holder unbound.
            val bannerData = item as? RoomData?:return
            // The cover goes into bannerV, with default_banner_bg as the fallback, and tapping the
            // item goes to RoomCardClickListener with this room.
            ImageLoader2.requestImage2(helper.getView<ImageView>(R.id.bannerV),bannerData.cover,Int.MAX_VALUE,Int.MAX_VALUE, R.drawable.default_banner_bg)
            helper.itemView.setOnClickListener(RoomCardClickListener(bannerData))
        }

    }

    /**
     * Only sex == 1 selects the male icon and its border color. Every other value, 0 and unknown
     * included, gets the female icon and border.
     */
    fun setSex(userIcon: RoundImageView, genderView: ImageView, sex: Int) {
        if (sex == 1) {
            genderView.setImageResource(R.drawable.icon_love_math_male)
            userIcon.borderColor = ColorStateList.valueOf(Color.parseColor("#FF9DB0FE"))
        } else {
            genderView.setImageResource(R.drawable.icon_love_math_female)
            userIcon.borderColor = ColorStateList.valueOf(Color.parseColor("#FFFF94B5"))
        }
    }

    /**
     * Supplies the banner's image views and loading. Each page gets a rounded
     * ModifyFitCenterImageRoundViewE with an 8dp corner radius.
     */
    private inner class MyLoader : ImageLoader() {

        override fun createImageView(context: Context): ImageView {
            val image = ModifyFitCenterImageRoundViewE(context)
            image.setRadius(DensityUtils.dp2px(8))
            return image
        }

        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            // The cast holds because convert builds the banner list from non-null strings. An
            // empty string is still handed to Glide for the entries that had no pic.
            Glide.with(context).load(path as String).into(imageView)
        }

    }
}
