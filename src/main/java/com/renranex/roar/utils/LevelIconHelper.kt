package com.renranex.roar.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lianlwl.erpang.R
import com.renranex.roar.entity.RoomFeedMsg
import com.renranex.roar.entity.RoomInfo
import com.renranex.roar.storage.cache.CacheStore

/**
 * The level badges of users in lists, messages and on seats: small rounded labels drawn as image
 * spans in a TextView's text, so several can stand in one line.
 *
 * - user level: "Lv5", coloured by tens of levels;
 * - room level: the room's title for that level and the level;
 * - tags of a room member: owner or admin, room level, VIP card (named as CacheStore's card list
 *   names it), week card and 靓号.
 *
 * A TextView whose tags come out empty is left with "" as text; callers hide it then.
 */
object LevelIconHelper {

    /**
     * All tags of a member (see the class comment) into tv, at height pixels with text of
     * textSizeSp.
     */
    @JvmStatic
    fun setLevelTag(tv: TextView, from: RoomFeedMsg.From, textSizeSp: Int, height: Int) {
        tv.text = memberTags(tv.context, from, textSizeSp, height, true)
    }

    /**
     * The member's tags without week card and 靓号, as the message list shows them.
     */
    @JvmStatic
    fun setLevelTagNoCuteWeekCard(tv: TextView, from: RoomFeedMsg.From, textSizeSp: Int, height: Int) {
        tv.text = memberTags(tv.context, from, textSizeSp, height, false)
    }

    /**
     * The member's user level badge as tv's text, at 12 dp; "" below level 1.
     */
    @JvmStatic
    fun setUserLevelOther(tv: TextView, from: RoomFeedMsg.From) {
        tv.text = if (from.level >= 1) spanned(userLevelDrawable(tv.context, from.level, DensityUtils.dp2px(12))) else ""
    }

    /**
     * The member's user level badge put before the nickname that tv already shows, at 14 dp.
     * Below level 1 the nickname stays alone.
     */
    @JvmStatic
    fun setUserLevelMsg(tv: TextView, from: RoomFeedMsg.From) {
        if (from.level < 1) return
        val text = SpannableStringBuilder(spanned(userLevelDrawable(tv.context, from.level, DensityUtils.dp2px(14))))
        text.append(" ").append(tv.text)
        tv.text = text
    }

    /**
     * The user level badge as tv's text and tv shown; below level 1 tv is emptied and hidden.
     */
    @JvmStatic
    fun setUserLevel(tv: TextView?, level: Int, height: Int) {
        tv ?: return
        if (level < 1) {
            tv.text = ""
            tv.visibility = View.GONE
            return
        }
        tv.text = spanned(userLevelDrawable(tv.context, level, height))
        tv.visibility = View.VISIBLE
    }

    /**
     * The user level badge as iv's image, 14 dp high (the user card's level icon).
     */
    @JvmStatic
    fun setUserLevel(iv: ImageView?, level: Int) {
        iv ?: return
        iv.setImageDrawable(userLevelDrawable(iv.context, level, DensityUtils.dp2px(14)))
    }

    /**
     * The VIP card badge, named as CacheStore's card list names it, as iv's image and iv shown;
     * with no card, or one the list does not know, iv is emptied and hidden.
     */
    @JvmStatic
    fun setVipCardTag(iv: ImageView?, vipCardId: Int) {
        iv ?: return
        val height = DensityUtils.dp2px(14)
        val drawable = vipCardDrawable(iv.context, vipCardId, textSizePx(height), height)
        iv.setImageDrawable(drawable)
        iv.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    /**
     * The user card's role tag (房主 for OWNER, 管理 for ADMIN) as tv's text and tv shown; the card
     * shows user level, room level and VIP card in views of their own. Without a role tv is
     * emptied and hidden.
     */
    @JvmStatic
    fun setLevelTagUserCard(tv: TextView?, roomInfo: RoomInfo?, textSizeSp: Int, height: Int) {
        tv ?: return
        val textSize = spToPx(tv.context, textSizeSp)
        val badge = when (roomInfo?.identity) {
            "OWNER" -> BadgeDrawable(tv.context.getString(R.string.level_tag_owner), color(tv.context, R.color.level_owner), textSize, height)
            "ADMIN" -> BadgeDrawable(tv.context.getString(R.string.level_tag_admin), color(tv.context, R.color.level_admin), textSize, height)
            else -> null
        }
        if (badge == null) {
            tv.text = ""
            tv.visibility = View.GONE
            return
        }
        tv.text = spanned(badge)
        tv.visibility = View.VISIBLE
    }

    /**
     * The room level badge, title and level, as tv's text.
     */
    @JvmStatic
    fun setRoomTitleLevelIcon(tv: TextView?, level: Int, title: String?, textSizeSp: Int, height: Int) {
        tv ?: return
        tv.text = spanned(roomLevelDrawable(tv.context, level, title, textSizeSp, height))
    }

    /**
     * A span of the room level badge, title and level, for a message line.
     */
    @JvmStatic
    fun getRoomLevelTitleLevelSpan(context: Context, level: Int, title: String?, textSizeSp: Int, height: Int): Any {
        return ImageSpan(roomLevelDrawable(context, level, title, textSizeSp, height), ImageSpan.ALIGN_BASELINE)
    }

    /**
     * A span of the user level badge, for a message line.
     */
    @JvmStatic
    fun getUserLevelSpan(tv: TextView, level: Int, height: Int): Any {
        return ImageSpan(userLevelDrawable(tv.context, level, height), ImageSpan.ALIGN_BASELINE)
    }

    /**
     * A span of the VIP card badge with the card's name, or null when the card list does not know
     * the card (or is not loaded yet).
     */
    @JvmStatic
    fun getRoomVipCardLevelSpan(tv: TextView, vipCardId: Int, height: Int): Any? {
        val drawable = vipCardDrawable(tv.context, vipCardId, textSizePx(height), height) ?: return null
        return ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
    }

    /**
     * A span that looks like a small button with text on it (e.g. "关注" at the end of a room
     * message); the caller makes it clickable.
     */
    @JvmStatic
    fun getSayHiTextImageSpan(context: Context, text: String?, textSizeSp: Int, height: Int): Any {
        val drawable = BadgeDrawable(text ?: "", color(context, R.color.level_say_hi), spToPx(context, textSizeSp), height)
        return ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
    }

    /**
     * A seat's nickname in the dating (交友) play: the seat number in a badge coloured by sex
     * (2 female, else male), then the nickname.
     */
    @JvmStatic
    fun setJiaoyouNickname(tv: TextView, nickname: String?, sex: Int, seatNo: String?) {
        val height = Math.round(tv.textSize * 1.2f)
        val colorRes = if (sex == 2) R.color.level_seat_female else R.color.level_seat_male
        val text = SpannableStringBuilder(spanned(BadgeDrawable(seatNo ?: "", color(tv.context, colorRes), tv.textSize * 0.85f, height)))
        text.append(" ").append(nickname ?: "")
        tv.text = text
    }

    private fun memberTags(context: Context, from: RoomFeedMsg.From, textSizeSp: Int, height: Int, withCuteAndWeekCard: Boolean): CharSequence {
        val textSize = spToPx(context, textSizeSp)
        val badges = ArrayList<Drawable>()
        if (from.isIs_owner) {
            badges.add(BadgeDrawable(context.getString(R.string.level_tag_owner), color(context, R.color.level_owner), textSize, height))
        } else if (from.isIs_admin) {
            badges.add(BadgeDrawable(context.getString(R.string.level_tag_admin), color(context, R.color.level_admin), textSize, height))
        }
        if (from.room_level >= 1) {
            badges.add(roomLevelDrawable(context, from.room_level, null, textSizeSp, height))
        }
        vipCardDrawable(context, from.vip_card_id, textSize, height)?.let { badges.add(it) }
        if (withCuteAndWeekCard) {
            if (from.isOwn_week_card) {
                badges.add(BadgeDrawable(context.getString(R.string.level_tag_week_card), color(context, R.color.level_week_card), textSize, height))
            }
            if (from.cuteId > 0) {
                badges.add(BadgeDrawable(context.getString(R.string.level_tag_cute_id, from.cuteId), color(context, R.color.level_cute_id), textSize, height))
            }
        }
        val text = SpannableStringBuilder()
        for (badge in badges) {
            if (text.isNotEmpty()) text.append(" ")
            text.append(spanned(badge))
        }
        return text
    }

    private fun userLevelDrawable(context: Context, level: Int, height: Int): Drawable {
        val colorRes = when {
            level < 10 -> R.color.level_user_tier1
            level < 20 -> R.color.level_user_tier2
            level < 30 -> R.color.level_user_tier3
            level < 40 -> R.color.level_user_tier4
            level < 50 -> R.color.level_user_tier5
            else -> R.color.level_user_tier6
        }
        return BadgeDrawable(context.getString(R.string.level_tag_user, level), color(context, colorRes), textSizePx(height), height)
    }

    private fun roomLevelDrawable(context: Context, level: Int, title: String?, textSizeSp: Int, height: Int): Drawable {
        val text = if (title.isNullOrEmpty()) context.getString(R.string.level_tag_user, level) else "$title $level"
        return BadgeDrawable(text, color(context, R.color.level_room), spToPx(context, textSizeSp), height)
    }

    private fun vipCardDrawable(context: Context, vipCardId: Int, textSize: Float, height: Int): Drawable? {
        if (vipCardId < 1) return null
        val name = CacheStore.getVipCardsList()?.getVipInfoFromId(vipCardId)?.name
        if (name.isNullOrEmpty()) return null
        return BadgeDrawable(name, color(context, R.color.level_vip_card), textSize, height)
    }

    /**
     * "x" carrying drawable as its image span.
     */
    private fun spanned(drawable: Drawable): CharSequence {
        val text = SpannableStringBuilder("x")
        text.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    private fun textSizePx(height: Int): Float = height * 0.7f

    private fun spToPx(context: Context, sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)

    private fun color(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * A pill of the given height in color with text in white, as wide as the text plus half the
     * height on either side.
     */
    private class BadgeDrawable(
        private val text: String,
        color: Int,
        textSize: Float,
        private val badgeHeight: Int
    ) : Drawable() {

        private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
        }

        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            this.textSize = textSize
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }

        private val badgeWidth = Math.round(textPaint.measureText(text) + badgeHeight)

        init {
            setBounds(0, 0, badgeWidth, badgeHeight)
        }

        override fun getIntrinsicWidth(): Int = badgeWidth

        override fun getIntrinsicHeight(): Int = badgeHeight

        override fun draw(canvas: Canvas) {
            val rect = RectF(bounds)
            val radius = rect.height() / 2
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
            val metrics = textPaint.fontMetrics
            canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            backgroundPaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            backgroundPaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
