/*
 * Binds RoomData into the room-list card layouts. Each fill method looks up child views by id,
 * writes the title, cover, heat or visitor count, a corner tag and an optional rocket badge, then
 * attaches an OpenRoomClickListener for that room. Shared helpers keep corner tags and heat
 * numbers looking the same across card styles: setTagView, the setAudinceCountViewRoom overloads,
 * convertRoomHotScore and setSex. Item views can be rebound to another room, so Style1 and Style2
 * first hide their optional views and then show only what the current data needs. The one mutable
 * field, svgaPlayer, is cleared by onDestroy, and VipRoomPageListener is one shared, stateless
 * pager listener.
 */
package com.renranex.roar.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.entity.RoomData
import com.renranex.roar.fragment.MyFocusOnRoomListFragment
import com.renranex.roar.fragment.MyVipOnRoomListFragment
import com.renranex.roar.ui.adapter.ChatMarqueeAdapter
import com.renranex.roar.ui.adapter.MyViewPager
import com.renranex.roar.ui.adapter.RoomListPagerAdapter
import com.renranex.roar.widget.RoundImageView
import com.renranex.roar.widget.marqueue.AutoPollRecyclerViewOld
import com.renranex.roar.widget.marqueue.ScrollSpeedLinearLayoutManger
import com.renranex.roar.widget.roundview.RoundTextView

/**
 * A single shared instance serves every pager it is attached to, which is why the tab binder
 * removes it before adding it. Only selecting page index 1 fires a tracking event. In the tab
 * binder that index is the second fragment, whose title is "我的贵宾房间". The two scroll callbacks do
 * nothing.
 */
object VipRoomPageListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(arg0: Int) {}
    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
    override fun onPageSelected(position: Int) {
        if (position == 1) {
            AbstractGrowingIO.getInstance().track(TrackEvents.getC_MyVIPRoom())
        }
    }
}

object RoomCardHelper {

    private var svgaPlayer: com.opensource.svgaplayer.r? = null

    private fun cacSpaceLength(name: String): String {
        return when {
            name.length <= 2 -> "\t\t\t\t\t"
            name.length <= 3 -> "\t\t\t\t\t\t"
            name.length <= 4 -> "\t\t\t\t\t\t\t"
            else -> "\t\t\t\t\t\t\t\t"
        }
    }

    //热度不足十万时完整显示，否则按万为单位显示并加上后缀
    @JvmStatic
    fun convertRoomHotScore(score: Int, tail: String): String {
        // Example: 99999 is formatted in full by formatString2. 123456 with tail "w" becomes
        // formatCustomNumber(123456, 10000L) followed by "w".
        return if (score < 100000) {
            StringUtils.formatString2(score.toLong())
        } else {
            StringUtils.formatCustomNumber(score, 10000L) + tail
        }
    }

    /**
     * Binds a Style1 card. The title's line rules depend on isMyRoom, and the head badge and
     * tracking tag depend on sortIndex and category. It then sets the corner tag, the heat count,
     * the click listener and the rocket badge. The method returns early once the rocket badge is
     * shown.
     */
    @JvmStatic
    fun fillRoomDataStyle1(itemView: View, itemData: RoomData, topTag: String?, isMyRoom: Boolean = false) {
        // The parameter is shadowed by a var so the badge branches can rewrite the tag that ends
        // up in the click listener at the end.
        var topTag = topTag
        // These six lookups use non-null casts, so the layout must contain these ids or the cast
        // throws. headTag, headTitleRedFrame, rootView and rocketLayout are looked up without a
        // cast.
        val roomName = itemView.findViewById<View>(R.id.mRoomName) as TextView
        val hotIcon = itemView.findViewById<View>(R.id.mVisitorTv) as TextView
        val jiaobiaoImg = itemView.findViewById<View>(R.id.mTagImg) as ImageView
        val jiaobiaoTv = itemView.findViewById<View>(R.id.mTagTv) as RoundTextView
        val cover = itemView.findViewById<View>(R.id.mRoomCoverIv) as ImageView
        val aspectLayout = itemView.findViewById<View>(R.id.aspectLayout) as View
        val headTag = itemView.findViewById<TextView>(R.id.headTag)
        val headTitleRedFrame = itemView.findViewById<ImageView>(R.id.headTitleRedFrame)
        val rootView = itemView.findViewById<RelativeLayout>(R.id.rootView)
        val rocketLayout = itemView.findViewById<ImageView>(R.id.rocketLayout)


        //加载房间封面
        ImageLoader2.requestImage(cover, itemData.cover, R.drawable.default_room_cover)
        if (roomName != null){
            roomName.text = itemData.title
        }
        // The safe cast yields null when the parent is not a RelativeLayout, and then the height
        // steps below are skipped.
        val roomNameLayoutParams = roomName?.layoutParams as? RelativeLayout.LayoutParams
        if (isMyRoom){
            //标题只显示一行
            if (roomName != null){
                roomName.maxLines = 1
            }
            if (roomName != null){
                roomName.isSingleLine = true
            }
            if (roomName != null){
                roomName.ellipsize = TextUtils.TruncateAt.END
            }
            if (roomNameLayoutParams != null) {
                roomNameLayoutParams.height = DensityUtils.dp2px(28)
            }
        }else{
            //标题最多显示两行
            if (roomName != null){
                roomName.isSingleLine = false
            }
            if (roomName != null){
                roomName.maxLines = 2
            }
            if (roomNameLayoutParams != null) {
                roomNameLayoutParams.height = DensityUtils.dp2px(44)
            }
        }
        if (roomName != null){
            // Assigning the params again makes the view request a new layout, so the new height
            // takes effect.
            roomName.layoutParams = roomNameLayoutParams
        }

        // Both corner views start hidden because the view may still show a previous room;
        // setTagView then reveals at most one of them.
        jiaobiaoImg.visibility = View.GONE
        jiaobiaoTv.visibility = View.GONE
        if (headTitleRedFrame != null){
            headTitleRedFrame.visibility = View.GONE
        }

        // sortIndex 0 chooses the head badge by category. Category 0 shows "头条派对" and forces the
        // tag to "推荐_派对热门". Categories 1 and 2 show "热门", and any other category hides the badge.
        if (itemData.sortIndex == 0) {
            if (topTag != null && topTag.contains("全部")) {
                val strings = topTag.split("-")

                if (strings.size == 2) {
                    topTag = strings[0] + "_热门房间"
                }
            }
            if (headTag != null){
                headTag.visibility = View.VISIBLE
            }
            when(itemData.category) {
                0 -> {
                    if (headTag != null){
                        headTag.text = "头条派对"
                    }
                    if (headTag != null){
                        headTag.setBackgroundResource(R.drawable.icon_firstline_bg1)
                    }
                    topTag = "推荐_派对热门"
                }
                1 -> {
                    if (headTag != null){
                        headTag.text = "热门"
                    }
                    if (headTag != null){
                        headTag.setBackgroundResource(R.drawable.icon_hot_bg)
                    }
                }
                2 -> {
                    if (headTag != null){
                        headTag.text = "热门"
                    }
                    if (headTag != null){
                        headTag.setBackgroundResource(R.drawable.icon_hot_bg)
                    }
                }
                else -> if (headTag != null){
                    headTag.visibility = View.GONE
                }
            }
        } else if (itemData.sortIndex == 1 || itemData.sortIndex == 2) {
            // A null topTag also enters this branch. split then yields null, so no rewrite
            // happens.
            if (topTag == null || topTag.contains("全部")) {
                if (headTag != null){
                    headTag.visibility = View.VISIBLE
                }
                val strings = topTag?.split("-")
                if(strings != null){
                    if (strings.size == 2) {
                        topTag = strings[0] + "_热门房间"
                    }
                }
            } else {
                if (headTag != null){
                    headTag.visibility = View.GONE
                }
            }
            // The badge is shown again here whatever the branch above did. Its final visibility
            // comes from the category switch: it stays visible for categories 1 and 2 and is
            // hidden for all others.
            if (headTag != null){
                headTag.visibility = View.VISIBLE
            }
            // Category 0 here hides the badge but still changes the tracking tag to "推荐_派对热门".
            when(itemData.category) {
                0 -> {
                    topTag = "推荐_派对热门"
                    if (headTag != null){
                        headTag.visibility = View.GONE
                    }
                }
                1 -> {
                    if (headTag != null){
                        headTag.text = "热门"
                    }
                    if (headTag != null){
                        headTag.setBackgroundResource(R.drawable.icon_hot_bg)
                    }
                }
                2 -> {
                    if (headTag != null){
                        headTag.text = "热门"
                    }
                    if (headTag != null){
                        headTag.setBackgroundResource(R.drawable.icon_hot_bg)
                    }
                }
                else -> if (headTag != null){
                    headTag.visibility = View.GONE
                }
            }
        } else if (itemData.sortIndex == 3) {
            if (headTag != null){
                headTag.visibility = View.VISIBLE
            }
            if (headTag != null){
                headTag.visibility = View.VISIBLE
            }
            when(itemData.category) {
                0 -> {
                    if (headTag != null){
                        headTag.text = "头条好声音"
                    }
                    if (headTag != null){
                        headTag.setBackgroundResource(R.drawable.icon_firstline_bg)
                    }
                    topTag = "推荐_个播热门"
                }
                else -> if (headTag != null){
                    headTag.visibility = View.GONE
                }
            }

        } else if (itemData.sortIndex == 4 || itemData.sortIndex == 5) {

            if (headTag != null){
                headTag.visibility = View.VISIBLE

            }
            // For sortIndex 4 or 5 the badge always ends hidden. Category 0 only changes the tag
            // to "推荐_个播热门".
            when(itemData.category) {
                0 -> {
                    topTag = "推荐_个播热门"
                    if (headTag != null){
                        headTag.visibility = View.GONE
                    }
                }
                else -> if (headTag != null){
                    headTag.visibility = View.GONE
                }
            }

        } else {

            // Any other sortIndex, negative values included, hides the badge and leaves topTag as
            // it was passed in.
            if (headTag != null){
                headTag.visibility = View.GONE
            }

        }

        setTagView(itemData, jiaobiaoImg, jiaobiaoTv)
        setAudinceCountViewRoom(hotIcon, itemData.score, itemData.visiter_count)
        // The listener receives topTag after all the rewrites above. For example, sortIndex 0 with
        // category 0 always reports "推荐_派对热门", whatever the caller passed.
        aspectLayout?.setOnClickListener(OpenRoomClickListener(topTag, itemData, itemView))

        // The badge shows while the rocket is ready to detonate or in its reward period. In the
        // reward period, rewardPeriodLevel replaces level. Levels 0 to 3 map to images 1 to 4, and
        // any other value, negative ones included, maps to image 5.
        if(rocketLayout != null && itemData.rocketInfo != null){
            val rocketInfo = itemData.rocketInfo
            if(rocketInfo.isReadyDetonate() || rocketInfo.isRewarderiod()){
                rocketLayout.visibility = View.VISIBLE
                var imgResId = R.drawable.icon_room_rocket_style1_level_1
                var level = rocketInfo.level
                if (rocketInfo.isRewarderiod()) {
                    level = rocketInfo.rewardPeriodLevel
                }
                when (level) {
                    0 -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_1
                    }
                    1 -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_2
                    }
                    2 -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_3
                    }
                    3 -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_4
                    }
                    else -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_5
                    }

                }

                rocketLayout.setImageResource(imgResId)

                val param = rocketLayout.layoutParams as? RelativeLayout.LayoutParams
                if (param != null) {
                    // The badge is a square 30% of rootView's current width, so a 360px card gives
                    // 108×108px. The width is 0 before the first layout pass, which gives a 0×0
                    // badge.
                    param.width = ((rootView.width * 0.3).toInt())
                    param.height = param.width
                    rocketLayout.layoutParams = param
                }
                // Returning here skips the hide on the last line, which runs only when there is no
                // active rocket.
                return
            }
        }
        rocketLayout?.visibility = View.GONE
    }



    /**
     * Binds a Style2 card. The head strip shows up to three mic-seat avatars with a summary line,
     * or the room's current user when no seats are taken. The head tag image appears only for
     * sortIndex 0, and the heat count uses hot_score_icon_2. The views here are dereferenced
     * without null checks, except headTag and roomName, so the layout must provide them.
     */
    @SuppressLint("SetTextI18n")
    @JvmStatic
    fun fillRoomDataStyle2(itemView: View, itemData: RoomData, topTag: String?) {
        val roomName = itemView.findViewById<View>(R.id.mRoomName) as TextView
        val hotIcon = itemView.findViewById<View>(R.id.mVisitorTv) as TextView
        val jiaobiaoImg = itemView.findViewById<View>(R.id.mTagImg) as ImageView
        val jiaobiaoTv = itemView.findViewById<View>(R.id.mTagTv) as RoundTextView
        val cover = itemView.findViewById<View>(R.id.mRoomCoverIv) as ImageView
        val aspectLayout = itemView.findViewById<View>(R.id.aspectLayout) as View
        val headTag = itemView.findViewById<ImageView>(R.id.headTag)
        val micUserInfo = itemView.findViewById<TextView>(R.id.micUserInfo)
        val onePic = itemView.findViewById<ImageView>(R.id.onePic)
        val twoPic = itemView.findViewById<ImageView>(R.id.twoPic)
        val threePic = itemView.findViewById<ImageView>(R.id.threePic)
        val headLayout = itemView.findViewById<RelativeLayout>(R.id.headLayout)
        val rocketLayout = itemView.findViewById<ImageView>(R.id.rocketLayout)


        // All avatar slots and the head strip are hidden first, so slots left over from a room
        // with more mic users do not linger.
        onePic.visibility = View.GONE
        twoPic.visibility = View.GONE
        threePic.visibility = View.GONE
        headLayout.visibility = View.GONE

        //加载房间封面
        ImageLoader2.requestImage(cover, itemData.cover, R.drawable.default_room_cover)
        if (headTag != null) {
            headTag.visibility = View.GONE
        }

        jiaobiaoImg.visibility = View.GONE
        jiaobiaoTv.visibility = View.GONE
        if (itemData.sortIndex == 0 && headTag != null) {
            headTag.visibility = View.VISIBLE
        }
        roomName?.text = itemData.title.toString()
        //特殊标签处理
        setTagView(itemData, jiaobiaoImg, jiaobiaoTv)

        // Example: one user gives "<nickname> 正在连麦". Five users give "等 5 人连麦中" and show the first
        // three avatars.
        if (itemData.mMicSeatUsers != null && !itemData.mMicSeatUsers.isEmpty()) {//多人连麦

            headLayout.visibility = View.VISIBLE
            micUserInfo.text = "等 ${itemData.mMicSeatUsers.size} 人连麦中"
            if (itemData.mMicSeatUsers.size == 1) {
                micUserInfo.text = itemData.mMicSeatUsers[0].nickname + " 正在连麦"
            }
            val picViewList = listOf(onePic, twoPic, threePic)
            // The list is capped at three entries so that loopIndex never goes past the three
            // avatar views. subList returns a view over the list, not a copy.
            val showArr = if (itemData.mMicSeatUsers.size > 3) {
                itemData.mMicSeatUsers.subList(0, 3)
            } else {
                itemData.mMicSeatUsers.subList(0, itemData.mMicSeatUsers.size)
            }

            var loopIndex = 0
            // loopIndex pairs the n-th user with the n-th avatar slot and makes only that slot
            // visible.
            showArr.forEach { userInfo ->
                val userPic = picViewList[loopIndex]
                ImageLoader2.requestImage(userPic, userInfo.avatar, DensityUtils.dp2px(19), DensityUtils.dp2px(19), R.drawable.default_user_bg)
                picViewList[loopIndex].visibility = View.VISIBLE
                loopIndex += 1
            }

        } else {
            // With no mic users the current user is shown. A null current_user passes a null URL
            // to the loader and sets a null text.
            headLayout.visibility = View.VISIBLE
            onePic.visibility = View.VISIBLE
            ImageLoader2.requestImage(onePic, itemData.current_user?.avatar, DensityUtils.dp2px(19), DensityUtils.dp2px(19), R.drawable.default_user_bg)
            micUserInfo.text = itemData.current_user?.nickname
        }

        //人气
        setAudinceCountViewRoom(hotIcon, itemData.score, itemData.visiter_count, R.drawable.hot_score_icon_2)

        aspectLayout?.setOnClickListener(OpenRoomClickListener(topTag, itemData, itemView))

        // Uses the same level-to-image mapping as Style1. The badge size is left to the layout,
        // and rocketLayout must exist here.
        if (itemData.rocketInfo != null) {
            val rocketInfo = itemData.rocketInfo
            if (rocketInfo.isReadyDetonate() || rocketInfo.isRewarderiod()) {
                rocketLayout.visibility = View.VISIBLE
                var imgResId = R.drawable.icon_room_rocket_style1_level_1
                var level = rocketInfo.level
                if (rocketInfo.isRewarderiod()) {
                    level = rocketInfo.rewardPeriodLevel
                }
                when (level) {
                    0 -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_1
                    }
                    1 -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_2
                    }
                    2 -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_3
                    }
                    3 -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_4
                    }
                    else -> {
                        imgResId = R.drawable.icon_room_rocket_style1_level_5
                    }

                }

                rocketLayout.setImageResource(imgResId)
                return
            }
        }
        rocketLayout.visibility = View.GONE
    }


    /**
     * Binds a Style4 card with the room name, a topic label, a spy badge, mic avatars with
     * sex-coloured borders and a user count. It attaches the click listener to rootLayout and runs
     * a marquee of the latest chat lines.
     */
    @SuppressLint("SetTextI18n")
    @JvmStatic
    fun fillRoomDataStyle4(itemView: View, itemData: RoomData, topTag: String?) {
        val rootLayout = itemView.findViewById<LinearLayout>(R.id.rootLayout)
        val mCategoryName = itemView.findViewById<TextView>(R.id.tvTopic) //分类
        // Despite its name, this holds the room-name TextView.
        val rootView = itemView.findViewById<TextView>(R.id.tvRoomName)
        val ivUser1 = itemView.findViewById<RoundImageView>(R.id.ivUser1)
        val ivUser2 = itemView.findViewById<RoundImageView>(R.id.ivUser2)
        val ivUser3 = itemView.findViewById<RoundImageView>(R.id.ivUser3)
        val tvOnlineCount = itemView.findViewById<TextView>(R.id.tvOnlineCount)
        val tvUser1NickName = itemView.findViewById<TextView>(R.id.tvUser1NickName)

        val ivUndercover = itemView.findViewById<ImageView>(R.id.ivUndercover)//谁是卧底标签

        val marqueueRecycler = itemView.findViewById<AutoPollRecyclerViewOld>(R.id.marqueueRecycler)
        rootView.text = itemData.title
        //分类
        if(itemData.getTopicData() != null){
            // Only type "聊一聊" is prefixed, so type "聊一聊" with topic "X" reads "聊一聊：X". Other types
            // show the topic alone. Without topic data the label keeps whatever it showed before.
            if (!TextUtils.isEmpty(itemData.getTopicData().type) && "聊一聊" == itemData.getTopicData().type){
                mCategoryName.text = itemData.getTopicData().type + "：" + itemData.getTopicData().topic
            }else{
                mCategoryName.text = itemData.getTopicData().topic
            }
        }

        // The undercover icon appears only when the room's game type is "SPY", and the safe calls
        // allow the layout to omit it.
        if (itemData.gameData != null && itemData.gameData.type == "SPY") {
            ivUndercover?.visibility = View.VISIBLE
        } else {
            ivUndercover?.visibility = View.GONE
        }

        val mMicSeatUsers = itemData.mMicSeatUsers

        //没有麦上用户时显示房主
        if (mMicSeatUsers != null) {
            if (mMicSeatUsers.size <= 0) {
                tvUser1NickName.text = itemData.owner.nickname
                tvUser1NickName.visibility = View.VISIBLE
                ImageLoader2.requestImage(ivUser1, itemData.owner.avatar, DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
                ivUser1.visibility = View.VISIBLE
                ivUser2.visibility = View.GONE
                ivUser3.visibility = View.GONE
                tvOnlineCount.visibility = View.GONE
                // The border colour follows the owner's sex, the same as for mic users in the
                // other branches.
                this.setSex(ivUser1, itemData.owner.sex)
            } else if (mMicSeatUsers.size == 1) {
                val userInfoResult1 = mMicSeatUsers[0]
                ImageLoader2.requestImage(ivUser1, userInfoResult1.avatar, DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
                this.setSex(ivUser1, userInfoResult1.sex)
                tvUser1NickName.text = userInfoResult1.nickname
                tvUser1NickName.visibility = View.VISIBLE
                ivUser1.visibility = View.VISIBLE

                ivUser2.visibility = View.GONE
                ivUser3.visibility = View.GONE
                tvOnlineCount.visibility = View.GONE
            } else if (mMicSeatUsers.size <= 3) {
                //size为2或者3怎么展示
                val userInfoResult1 = mMicSeatUsers[0]
                ImageLoader2.requestImage(ivUser1, userInfoResult1.avatar, DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
                tvUser1NickName.visibility = View.GONE
                tvOnlineCount.visibility = View.GONE
                ivUser1.visibility = View.VISIBLE
                // Only 2 or 3 are possible here. Three users fill every slot, while two users hide
                // the third.
                if (3 == mMicSeatUsers.size) {
                    ivUser2.visibility = View.VISIBLE
                    ivUser3.visibility = View.VISIBLE
                    val userInfoResult2 = mMicSeatUsers[1]
                    val userInfoResult3 = mMicSeatUsers[2]
                    ImageLoader2.requestImage(ivUser2, userInfoResult2.avatar, DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
                    ImageLoader2.requestImage(ivUser3, userInfoResult3.avatar, DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
                    this.setSex(ivUser1, userInfoResult1.sex)
                    this.setSex(ivUser2, userInfoResult2.sex)
                    this.setSex(ivUser3, userInfoResult3.sex)
                } else {
                    ivUser2.visibility = View.VISIBLE
                    ivUser3.visibility = View.GONE
                    val userInfoResult2 = mMicSeatUsers[1]
                    this.setSex(ivUser1, userInfoResult1.sex)
                    this.setSex(ivUser2, userInfoResult2.sex)
                    ImageLoader2.requestImage(ivUser2, userInfoResult2.avatar, DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
                }

            } else { //多人连麦
                tvUser1NickName.visibility = View.GONE
                tvOnlineCount.visibility = View.VISIBLE
                ivUser1.visibility = View.VISIBLE
                ivUser2.visibility = View.VISIBLE
                ivUser3.visibility = View.VISIBLE
                val userInfoResult1 = mMicSeatUsers[0]
                val userInfoResult2 = mMicSeatUsers[1]
                val userInfoResult3 = mMicSeatUsers[2]

                this.setSex(ivUser1, userInfoResult1.sex)
                this.setSex(ivUser2, userInfoResult2.sex)
                this.setSex(ivUser3, userInfoResult3.sex)


                // Example: with 7 users the first three avatars are drawn and the count reads "7".
                tvOnlineCount.text = mMicSeatUsers.size.toString()
                ImageLoader2.requestImage(ivUser1, userInfoResult1.avatar, DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
                ImageLoader2.requestImage(ivUser2, userInfoResult2.avatar, DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
                ImageLoader2.requestImage(ivUser3, userInfoResult3.avatar, DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
            }
        }


        rootLayout?.setOnClickListener(OpenRoomClickListener(topTag, itemData, itemView))

        if (itemData.latestChatContent != null && itemData.latestChatContent.isNotEmpty()) {
            marqueueRecycler.visibility = View.VISIBLE
            val context: Context = itemView.context

            val manger = ScrollSpeedLinearLayoutManger(context)
            // The marquee is stopped before its layout manager and adapter are replaced, and start
            // at the end begins a new run for this room.
            marqueueRecycler.stop()
            manger.setSmoothScrollbarEnabled(true)
            manger.setAutoMeasureEnabled(true)

            marqueueRecycler.layoutManager = manger
            marqueueRecycler.setHasFixedSize(true)
            // Copying into a new ArrayList before reversing leaves the room's own list untouched,
            // and the newest-last list is shown last-first.
            val chatList = ArrayList(itemData.latestChatContent)
            chatList.reverse()
            val adapter = ChatMarqueeAdapter(itemView.context, chatList)
            marqueueRecycler.adapter = adapter
            marqueueRecycler.speedFactor = 0
            // Applies a top fade over 140dp of the list.
            marqueueRecycler.doTopGradualEffect(DensityUtils.dp2px(140))
            marqueueRecycler.start()
        } else {

            // Stopping before hiding keeps a rebound card without chat from running the previous
            // room's marquee.
            marqueueRecycler.stop()
            marqueueRecycler.visibility = View.GONE
        }
    }


    /**
     * Chooses one corner tag with this priority. A gameData type of PK, SPY, TEAM_FIGHT or DATING
     * shows an image, and an unknown game type leaves the image as it was. Otherwise isPking shows
     * the PK image. Otherwise corner_data's name, then the topic type, then tag is shown as text.
     */
    private fun setTagView(data: RoomData, jiaobiaoImg: ImageView, jiaobiaoTv: RoundTextView) {
        if (data.gameData != null){
            val layoutParams = jiaobiaoImg.layoutParams

            when(data.gameData.type) {
                "PK" -> {
                    jiaobiaoImg.setImageResource(R.drawable.pk_tag_icon)
                    jiaobiaoImg.visibility = View.VISIBLE
                    // PK and team-fight images are 51×14dp, SPY is 45×14dp and DATING is 38×14dp.
                    layoutParams.width = DensityUtils.dp2px(51)
                    layoutParams.height = DensityUtils.dp2px(14)
                }
                "SPY" -> {
                    jiaobiaoImg.setImageResource(R.drawable.icon_undercover_mark)
                    jiaobiaoImg.visibility = View.VISIBLE
                    layoutParams.width = DensityUtils.dp2px(45)
                    layoutParams.height = DensityUtils.dp2px(14)
                }
                "TEAM_FIGHT" -> {
                    jiaobiaoImg.setImageResource(R.drawable.team_fight_tag_icon)
                    jiaobiaoImg.visibility = View.VISIBLE
                    layoutParams.width = DensityUtils.dp2px(51)
                    layoutParams.height = DensityUtils.dp2px(14)
                }
                "DATING" -> {
                    jiaobiaoImg.setImageResource(R.drawable.xianqin_tag_icon)
                    jiaobiaoImg.visibility = View.VISIBLE
                    layoutParams.width = DensityUtils.dp2px(38)
                    layoutParams.height = DensityUtils.dp2px(14)
                }
            }
            // Any game data hides the text tag, even for an unrecognised type.
            jiaobiaoTv.visibility = View.GONE
            jiaobiaoImg.layoutParams = layoutParams
        }else if (data.isPking) {
            val layoutParams = jiaobiaoImg.layoutParams
            jiaobiaoImg.setImageResource(R.drawable.pk_tag_icon)
            jiaobiaoImg.visibility = View.VISIBLE
            jiaobiaoTv.visibility = View.GONE
            layoutParams.width = DensityUtils.dp2px(51)
            layoutParams.height = DensityUtils.dp2px(14)
            jiaobiaoImg.layoutParams = layoutParams
        } else {//添加自定义文字 逻辑
            // In this branch the image tag is always hidden. The text tag is only made visible,
            // not hidden, so when tag is null it keeps its earlier visibility.
            if (data.corner_data != null){
                jiaobiaoImg.visibility = View.GONE
                val cornerData = data.corner_data
                jiaobiaoTv.text = cornerData.name
                jiaobiaoTv.visibility = View.VISIBLE
            }else if(data.topicData != null) {
                jiaobiaoImg.visibility = View.GONE
                jiaobiaoTv.text = data.topicData.type
                jiaobiaoTv.visibility = View.VISIBLE
            }
            else{
                jiaobiaoImg.visibility = View.GONE
                if (data.tag != null){
                    jiaobiaoTv.text = data.tag
                    jiaobiaoTv.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Drops the reference this process-wide object holds in svgaPlayer.
     */
    fun onDestroy() {
        svgaPlayer = null
    }

    /**
     * Sex value 1 gets the first border colour, and every other value, including 0 or unknown
     * codes, gets the second.
     */
    fun setSex(userIcon: RoundImageView, sex: Int) {
        if (sex == 1) {
            userIcon.setBorderColor(ColorStateList.valueOf(Color.parseColor("#EC265F")))

        } else {
            userIcon.setBorderColor(ColorStateList.valueOf(Color.parseColor("#FF6699")))
        }

    }

    /**
     * A null view makes this a no-op. A score of 0 or more shows the hot_score_icon_1 icon and the
     * converted score with tail "w". A negative score removes the icon and shows the visitor
     * count, so score -1 with count 42 shows "42".
     */
    @JvmStatic
    fun setAudinceCountViewRoom(mCountView: TextView?, mScore: Int, mCount: Int) {
        if (mCountView == null) return
        if (mScore >= 0) {
            mCountView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mCountView.context, R.drawable.hot_score_icon_1), null, null, null)
            mCountView.text = convertRoomHotScore(mScore, "w")    //人气值
        } else {
            mCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            mCountView.text = mCount.toString()//人数
        }
    }

    /**
     * Same rule as the overload above, except that the caller picks the icon shown next to a
     * non-negative score.
     */
    @JvmStatic
    fun setAudinceCountViewRoom(mCountView: TextView?, mScore: Int, mCount: Int, resId: Int) {
        if (mCountView == null) return
        if (mScore >= 0) {
            mCountView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mCountView.context, resId), null, null, null)
            mCountView.text = convertRoomHotScore(mScore, "w")    //人气值
        } else {
            mCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            mCountView.text = mCount.toString()//人数
        }
    }

    /**
     * Text-only variant with tail "万热度". Any exception from the formatting is swallowed, and the
     * view then keeps its previous text.
     */
    @JvmStatic
    fun setAudinceCountViewRoom2(mCountView: TextView?, mScore: Int, mCount: Int) {
        if (mCountView == null) return
        try {
            if (mScore >= 0) {
                mCountView.text = convertRoomHotScore(mScore, "万热度")    //人气值
            } else {
                mCountView.text = mCount.toString()//人数
            }
        } catch (e: Exception) {
        }
    }

    //按标签文字设置边框和文字颜色
    @JvmStatic
    fun setTagStyle(view: TextView) {
        // The view must be a RoundTextView, or the cast throws. Tag texts fall into four colour
        // groups. Any text not listed, including an empty one, uses the same colour as "男神".
        val tagView = view as RoundTextView
        when (tagView.text) {
            "男神", "开黑" -> {
                tagView.setStrokeColor(tagView.context.resources.getColor(R.color.color_85A5FF))
                tagView.setTextColor(tagView.context.resources.getColor(R.color.color_85A5FF))
            }
            "交友", "情感", "女神", "才艺" -> {
                tagView.setStrokeColor(tagView.context.resources.getColor(R.color.color_FE749B))
                tagView.setTextColor(tagView.context.resources.getColor(R.color.color_FE749B))
            }
            "电台", "喊麦", "脱口秀", "说唱" -> {
                tagView.setStrokeColor(tagView.context.resources.getColor(R.color.color_B37FEB))
                tagView.setTextColor(tagView.context.resources.getColor(R.color.color_B37FEB))
            }
            "唱歌", "聊天", "pia戏" -> {
                tagView.setStrokeColor(tagView.context.resources.getColor(R.color.color_FEB45C))
                tagView.setTextColor(tagView.context.resources.getColor(R.color.color_FEB45C))
            }
            else -> {
                tagView.setStrokeColor(tagView.context.resources.getColor(R.color.color_85A5FF))
                tagView.setTextColor(tagView.context.resources.getColor(R.color.color_85A5FF))
            }
        }
    }


    /**
     * Binds a Style3 card. A live room shows its heat or count with hot_score_icon_2. A room that
     * is not live shows "未开启" and has its left icon cleared. Both states use the same grey text,
     * and the whole item opens the room with an empty tag.
     */
    fun fillRoomDataStyle3(itemView: View, itemData: RoomData) {
        val roomName = itemView.findViewById<View>(R.id.roomName) as TextView
        val coverIv = itemView.findViewById<View>(R.id.coverIv) as ImageView
        val descTv = itemView.findViewById<View>(R.id.descTv) as TextView
        roomName.text = itemData.title
        ImageLoader2.requestImage(coverIv, itemData.cover, R.drawable.default_room_cover)
        if (itemData.live) {
            setAudinceCountViewRoom(descTv, itemData.score, itemData.visiter_count, R.drawable.hot_score_icon_2)
            descTv.setTextColor(Color.parseColor("#A8A8A8"))

        } else {
            descTv.text = "未开启"
            descTv.setTextColor(Color.parseColor("#A8A8A8"))
            // Clears an icon that an earlier live bind of this view may have set.
            descTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        itemView.setOnClickListener(OpenRoomClickListener("", itemData, itemView))
    }


    /**
     * Binds three recommended rooms. Only a list of exactly 3 is used, and any other size leaves
     * the card untouched. Entries are cast to RoomData, and the cast throws if one is not. Index 0
     * goes to the left slot, 1 to the middle and 2 to the right. Each slot opens its own room
     * through the listener constructor that takes no tag.
     */
    fun fillRoomDataExclusiveRecommend(itemView: View, roomData: RoomData) {

        if (roomData.exclusiveRecommendData != null && roomData.exclusiveRecommendData.size == 3) {
            val mCategoryName = itemView.findViewById<TextView>(R.id.tvTitle) //分类
            mCategoryName.text = roomData.cateName
            val exclusiveData1: RoomData = roomData.exclusiveRecommendData.get(0) as RoomData
            val exclusiveData2: RoomData = roomData.exclusiveRecommendData.get(1) as RoomData
            val exclusiveData3: RoomData = roomData.exclusiveRecommendData.get(2) as RoomData
            val ivAvatarLeft = itemView.findViewById<ImageView>(R.id.ivAvatarLeft)
            ImageLoader2.requestImage(ivAvatarLeft, exclusiveData1.cover,  R.drawable.default_room_cover)
            val ivAvatarRight = itemView.findViewById<ImageView>(R.id.ivAvatarRight)
            ImageLoader2.requestImage(ivAvatarRight, exclusiveData3.cover,  R.drawable.default_room_cover)
            val ivAvatarMiddle = itemView.findViewById<ImageView>(R.id.ivAvatarMiddle)
            ImageLoader2.requestImage(ivAvatarMiddle, exclusiveData2.cover,  R.drawable.default_room_cover)
            itemView.findViewById<TextView>(R.id.tvRoomNameLeft).setText(exclusiveData1.title)
            itemView.findViewById<TextView>(R.id.tvRoomNameMiddle).setText(exclusiveData2.title)
            itemView.findViewById<TextView>(R.id.tvRoomNameRight).setText(exclusiveData3.title)
            val jiaobiaoImg = itemView.findViewById<ImageView>(R.id.jiaobiaoImg)
            val jiaobiaoTv = itemView.findViewById<RoundTextView>(R.id.jiaobiaoTv)

            setTagView(exclusiveData1, jiaobiaoImg, jiaobiaoTv)
            val jiaobiaoImgMiddle = itemView.findViewById<ImageView>(R.id.jiaobiaoImgMiddle)
            val jiaobiaoTvMiddle = itemView.findViewById<RoundTextView>(R.id.jiaobiaoTvMiddle)
            setTagView(exclusiveData2, jiaobiaoImgMiddle, jiaobiaoTvMiddle)
            val jiaobiaoImgRight = itemView.findViewById<ImageView>(R.id.jiaobiaoImgRight)
            val jiaobiaoTvRight = itemView.findViewById<RoundTextView>(R.id.jiaobiaoTvRight)
            setTagView(exclusiveData3, jiaobiaoImgRight, jiaobiaoTvRight)

            //人气
            setAudinceCountViewRoom(itemView.findViewById<TextView>(R.id.mVisitorTv), exclusiveData1.score, exclusiveData1.visiter_count)
            setAudinceCountViewRoom(itemView.findViewById<TextView>(R.id.mVisitorTvMiddle), exclusiveData2.score, exclusiveData2.visiter_count)
            setAudinceCountViewRoom(itemView.findViewById<TextView>(R.id.mVisitorTvRight), exclusiveData3.score, exclusiveData3.visiter_count)

            itemView.findViewById<View>(R.id.llLeftLayout).setOnClickListener(object : OpenRoomClickListener(exclusiveData1) {})
            itemView.findViewById<View>(R.id.llMiddleLayout).setOnClickListener(object : OpenRoomClickListener(exclusiveData2) {})
            itemView.findViewById<View>(R.id.llRightLayout).setOnClickListener(object : OpenRoomClickListener(exclusiveData3) {})
        }
    }

    /**
     * The two-room version of the method above. It acts only when newUserTopData has exactly 2
     * entries, with index 0 on the left and index 1 on the right.
     */
    fun fillRoomDataNewUserTop(itemView: View, roomData: RoomData) {

        if (roomData.newUserTopData != null && roomData.newUserTopData.size == 2) {
            val mCategoryName = itemView.findViewById<TextView>(R.id.tvTitle) //分类
            mCategoryName.text = roomData.cateName
            val exclusiveData1: RoomData = roomData.newUserTopData.get(0) as RoomData
            val exclusiveData2: RoomData = roomData.newUserTopData.get(1) as RoomData
            val ivAvatarLeft = itemView.findViewById<ImageView>(R.id.ivAvatarLeft)
            ImageLoader2.requestImage(ivAvatarLeft, exclusiveData1.cover,  R.drawable.default_room_cover)
            val ivAvatarRight = itemView.findViewById<ImageView>(R.id.ivAvatarRight)
            ImageLoader2.requestImage(ivAvatarRight, exclusiveData2.cover,  R.drawable.default_room_cover)
            itemView.findViewById<TextView>(R.id.tvRoomNameLeft).setText(exclusiveData1.title)
            itemView.findViewById<TextView>(R.id.tvRoomNameRight).setText(exclusiveData2.title)
            val jiaobiaoImg = itemView.findViewById<ImageView>(R.id.jiaobiaoImg)
            val jiaobiaoTv = itemView.findViewById<RoundTextView>(R.id.jiaobiaoTv)

            setTagView(exclusiveData1, jiaobiaoImg, jiaobiaoTv)
            val jiaobiaoImgRight = itemView.findViewById<ImageView>(R.id.jiaobiaoImgRight)
            val jiaobiaoTvRight = itemView.findViewById<RoundTextView>(R.id.jiaobiaoTvRight)
            setTagView(exclusiveData2, jiaobiaoImgRight, jiaobiaoTvRight)

            //人气
            setAudinceCountViewRoom(itemView.findViewById<TextView>(R.id.mVisitorTv), exclusiveData1.score, exclusiveData1.visiter_count)
            setAudinceCountViewRoom(itemView.findViewById<TextView>(R.id.mVisitorTvRight), exclusiveData2.score, exclusiveData2.visiter_count)

            itemView.findViewById<View>(R.id.llLeftLayout).setOnClickListener(object : OpenRoomClickListener(exclusiveData1) {})
            itemView.findViewById<View>(R.id.llRightLayout).setOnClickListener(object : OpenRoomClickListener(exclusiveData2) {})
        }
    }

    //我关注的房间和我的贵宾房间两个标签页
    fun fillRoomDataStyle4(itemView: View, itemData: RoomData, fragmetnmanager: FragmentManager) {
        // Overload of fillRoomDataStyle4 that is chosen by its FragmentManager argument. It builds
        // a two-tab pager for followed rooms and VIP rooms. The titles must stay in the same order
        // as the fragments, because the VIP tracking listener assumes the VIP page is at index 1.
        val mTabLayout = itemView.findViewById<View>(R.id.mTabLayout) as SlidingTabLayout
        val mViewPager = itemView.findViewById<View>(R.id.mViewPager) as MyViewPager
        val titles = arrayOf("我关注的房间", "我的贵宾房间")
        val fragments = ArrayList<Fragment>()
        // Each call creates new fragment instances and a new adapter, and both fragments receive
        // the pager.
        fragments.add(MyFocusOnRoomListFragment.getInstance(mViewPager))
        fragments.add(MyVipOnRoomListFragment.getInstance(mViewPager))
        mViewPager.adapter = RoomListPagerAdapter(fragmetnmanager, fragments, titles)
        mTabLayout.setViewPager(mViewPager)
        // The selection is reset to the first tab, so re-binding always shows the followed-rooms
        // list.
        mTabLayout.currentTab = 0
        mTabLayout.notifyDataSetChanged()
        // Removing the listener before adding it keeps exactly one registration of the shared
        // listener when the same pager is bound again.
        mViewPager?.removeOnPageChangeListener(VipRoomPageListener)
        mViewPager?.addOnPageChangeListener(VipRoomPageListener)
    }
}
